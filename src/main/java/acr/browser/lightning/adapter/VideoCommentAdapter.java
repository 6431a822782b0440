/*
 * Lists the comments on a video in a RecyclerView, treating a null entry as a loading row.
 * getItemViewType marks a non-null entry as type 1 and a null one as type 2. onCreateViewHolder
 * inflates a comment row or a progress bar to match, and CommentViewHolder looks up views only for
 * comment rows. Binding a comment shows its content block, a nickname derived by AppUtils
 * alongside the stored nickname, the comment text, an optional profile image through Glide, and a
 * relative time from TimesAgoUtils.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.model.VideoCommentSuperModel;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.TimesAgoUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Keeps the caller's list reference and reads it by index, so the caller's changes show after
     * a notify call.
     */
    private List<VideoCommentSuperModel> comments;

    public VideoCommentAdapter(Context context, List<VideoCommentSuperModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, comments of [c1, null] yield types 1 and 2, and the null slot is bound as a
        // progress row.
        return comments.get(position) != null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        VideoCommentSuperModel item = comments.get(position);
        // Progress rows are skipped here, since every field of their holder is null.
        if (item != null) {
            // The comments header inside each row is kept hidden on every bind.
            viewHolder.commentsText.setVisibility(View.GONE);
            if (comments.size() == 0) {
                viewHolder.noCommentsText.setVisibility(View.VISIBLE);
                viewHolder.dividerView.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.GONE);
            } else {

                // The no-comments text and divider are hidden and the content block shown
                // explicitly. A recycled holder may carry any earlier visibility state.
                viewHolder.noCommentsText.setVisibility(View.GONE);
                viewHolder.dividerView.setVisibility(View.GONE);
                viewHolder.noCommentsText.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                // Shows the form AppUtils derives from the full name, while nameText below shows
                // the stored nickname unchanged.
                viewHolder.nickNameText.setText(AppUtils.getNickNameFromFullName(item.getUserNickName()));
                // A null image URL hides the avatar view rather than showing a placeholder. A
                // non-null one shows placeholder_img until Glide finishes loading.
                if (item.getUserProfileImage() != null) {
                    Glide.with(context).load(item.getUserProfileImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder_img)).into(viewHolder.profileImage);
                    viewHolder.profileImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.profileImage.setVisibility(View.GONE);
                }
                viewHolder.nameText.setText(item.getUserNickName());
                viewHolder.descriptionText.setText(item.getComment());
                // If the created-at value fails to parse, the exception is printed and the time
                // view is hidden.
                try {
                    viewHolder.timeText.setText(TimesAgoUtils.getTimeDiffernceFromCurrentDateWithoutFewDays(item.getCreatedAt()));
                    // Made visible again on success, because a recycled holder may have hidden it
                    // after an earlier parse failure.
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    viewHolder.timeText.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        // Type 1 means a comment, and any other type gets the progress layout.
        if (viewType == 1) { // comment holder
            view = LayoutInflater.from(context).inflate(R.layout.single_row_video_comment, parent, false);
        } else { // progress holder
            view = LayoutInflater.from(context).inflate(R.layout.progressbar_item, parent, false);
        }
        CommentViewHolder viewHolder = new CommentViewHolder(view, viewType);
        return viewHolder;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView commentsText;
        View dividerView;
        TextView noCommentsText;
        RelativeLayout contentLayout;
        TextView nickNameText;
        ImageView profileImage;
        TextView nameText;
        TextView descriptionText;
        TextView timeText;

        /**
         * Only comment rows look up their views. A progress row keeps all of these fields null.
         */
        public CommentViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                commentsText = itemView.findViewById(R.id.text_comments);
                dividerView = itemView.findViewById(R.id.divider_below_title);
                noCommentsText = itemView.findViewById(R.id.text_no_comments);
                contentLayout = itemView.findViewById(R.id.rl_comment_content);
                // This id and the next two come from the com.browser91 R class, while the rest
                // come from acr.browser.lightning.R.
                nickNameText = itemView.findViewById(com.browser91.R.id.tv_nick_name);
                profileImage = itemView.findViewById(com.browser91.R.id.iv_user_pic);
                nameText = itemView.findViewById(com.browser91.R.id.tv_name);
                descriptionText = itemView.findViewById(R.id.tv_description);
                timeText = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}

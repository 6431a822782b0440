/*
 * Lists users in a RecyclerView, where a null entry stands for a loading row. getItemViewType
 * returns 1 for a user and 2 for null, and onCreateViewHolder inflates either a user row or a
 * progress bar to match. Binding a user row fills in the name, the avatar through Glide and the
 * city. It shows the follow control only when the user is not already followed and is not the
 * signed-in account. Taps on that control go to FollowClickListener, whose callback edits users
 * and calls notifyItemChanged here.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.model.UserLiteModel;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {

    /**
     * Package-private, like users, because FollowClickListener and FollowResponseCallback read
     * both fields directly.
     */
    Context context;
    List<UserLiteModel> users;

    public UserAdapter(Context context, List<UserLiteModel> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of [userA, userB, null] gives types 1, 1 and 2, so the last row
        // shows a progress bar.
        return users.get(position) != null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        UserViewHolder viewHolder = (UserViewHolder) holder;
        UserLiteModel item = users.get(position);
        // Progress rows also arrive here, cast to a UserViewHolder whose views are all null. This
        // check keeps them from being touched.
        if (item != null) {
            // A user already followed never shows the control, whatever their id.
            if (item.getFollowing() != null && item.getFollowing()) {
                viewHolder.followText.setVisibility(View.GONE);
            } else if (!LocalDB.getInstance().getXmppAuthId(BrowserApp.getAppContext()).equalsIgnoreCase(item.getXmppUserId())) {
                viewHolder.followText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.followText.setVisibility(View.GONE);
            }
            viewHolder.nameText.setText(item.getUserName().toString());
            // The placeholder shows until Glide finishes loading the profile image into the
            // recycled view.
            Glide.with(context).load(item.getProfileImageUrl()).apply(new RequestOptions().placeholder(R.drawable.placeholder_img)).into(viewHolder.avatarView);
            if (item.getUsercity() != null) {
                viewHolder.locationText.setText(item.getUsercity());
            } else {
                viewHolder.locationText.setText("");
            }

            // Set on every bind, even when the control is hidden, so the listener always carries
            // the current item and position.
            viewHolder.followText.setOnClickListener(new FollowClickListener(this, item, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        if (viewType == 1) { // user holder
            view = LayoutInflater.from(context).inflate(R.layout.like_list_new, parent, false);
        } else { // progress holder
            view = LayoutInflater.from(context).inflate(R.layout.progressbar_item, parent, false);
        }
        UserViewHolder viewHolder = new UserViewHolder(view, viewType);
        return viewHolder;
    }



    static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameText;
        TextView locationText;
        TextView followText;

        public UserViewHolder(View itemView, int viewType) {
            super(itemView);
            // The progress layout has none of these ids, so for type 2 the fields stay null.
            if (viewType == 1) {
                avatarView = itemView.findViewById(R.id.iv_profile_pic);
                nameText = itemView.findViewById(R.id.user_name);
                locationText = itemView.findViewById(R.id.tvLocation);
                followText = itemView.findViewById(R.id.tvFollow);
            }
        }
    }
}

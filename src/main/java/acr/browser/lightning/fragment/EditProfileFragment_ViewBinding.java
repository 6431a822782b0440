/*
 * Wires the edit profile layout into an EditProfileFragment, which ButterKnife.bind creates by
 * class name. The constructor looks up each required view, stores it in the fragment's field and
 * sends clicks on the tappable views to the fragment's single onViewClicked(View) method. unbind
 * undoes both steps and may be called only once.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private EditProfileFragment target;

    /**
     * The contact picker icon has no field on the fragment, so its view is kept here for unbind to
     * reach its listener.
     */
    private View viewSelectContact;

    /**
     * Runs on the UI thread. Each findRequired call throws IllegalStateException if the id is
     * missing from source, and the quoted text names the field or method in that message.
     */
    @UiThread
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        View view;
        // The view found here serves as the field's value and also gets the click listener, so it
        // is looked up only once.
        view = Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic' and method 'onViewClicked'");
        target.ivProfilePic = Utils.castView(view, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
        // The debouncing listener drops rapid repeat clicks, then hands the clicked view to
        // onViewClicked, which receives it as its only argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.editFirstName = Utils.findRequiredViewAsType(source, R.id.edit_first_name, "field 'editFirstName'", EditText.class);
        target.editLastName = Utils.findRequiredViewAsType(source, R.id.edit_last_name, "field 'editLastName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextView.class);
        target.editReferralCode = Utils.findRequiredViewAsType(source, R.id.edit_referral_code, "field 'editReferralCode'", EditText.class);
        target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
        target.editPincode = Utils.findRequiredViewAsType(source, R.id.edit_pincode, "field 'editPincode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
        target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_occupation, "field 'tvOccupation' and method 'onViewClicked'");
        target.tvOccupation = Utils.castView(view, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each cast type must match the view in the layout, otherwise castView throws;
        // ll_nick_name is expected to be a RelativeLayout even though ll_referral_code is a
        // LinearLayout.
        target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rlProgressBar'", RelativeLayout.class);
        target.ll_referral_code = Utils.findRequiredViewAsType(source, R.id.ll_referral_code, "field 'll_referral_code'", LinearLayout.class);
        target.ll_nick_name = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'll_nick_name'", RelativeLayout.class);
        // The divider is stored as a plain View, so no cast is done.
        target.dividerCity = Utils.findRequiredView(source, R.id.view_city, "field 'dividerCity'");
        target.tvReferralCondition = Utils.findRequiredViewAsType(source, R.id.tv_referral_condition, "field 'tvReferralCondition'", TextView.class);
        // This view is bound only for its click, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_select_contact, "method 'onViewClicked'");
        // Kept so unbind can remove this listener, since the fragment holds no reference to the
        // view.
        viewSelectContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind removes the click listeners and clears the target's view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so this.target can be cleared before the views are released.
        EditProfileFragment target = this.target;
        // A second call throws instead of returning, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed through the fragment's fields, so this has to happen before those
        // fields are set to null below.
        target.ivProfilePic.setOnClickListener(null);
        target.tvYear.setOnClickListener(null);
        target.tvMonth.setOnClickListener(null);
        target.tvDate.setOnClickListener(null);
        target.tvGender.setOnClickListener(null);
        target.tvOccupation.setOnClickListener(null);
        target.tvCity.setOnClickListener(null);
        target.btnNext.setOnClickListener(null);
        viewSelectContact.setOnClickListener(null);
        // Dropping the only reference to the contact view lets it be collected with the rest of
        // the layout.
        viewSelectContact = null;

        // Every field set in the constructor is nulled here, including the ones that had no
        // listener.
        target.ivProfilePic = null;
        target.editFirstName = null;
        target.editLastName = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.tvDate = null;
        target.tvDob = null;
        target.editReferralCode = null;
        target.editNickName = null;
        target.editPincode = null;
        target.tvGender = null;
        target.tvOccupation = null;
        target.tvCity = null;
        target.btnNext = null;
        target.rlProgressBar = null;
        target.ll_referral_code = null;
        target.ll_nick_name = null;
        target.dividerCity = null;
        target.tvReferralCondition = null;
    }
}

package acr.browser.lightning.registration;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;

import acr.browser.lightning.R;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import stub.AuthRoutes;

/**
 * What a user does on the sign-in form, for the tests and the start command: choose a language,
 * type the number, type the OTP the stand-in sent, accept the terms and submit.
 */
public final class SignInSteps {

    private SignInSteps() {
    }

    /** Signs in on the form shown in the activity (AuthenticationActivity or a guest sheet's host). */
    public static void signIn(Activity activity, String phone) {
        Fragment form = openForm(activity);
        if (activity instanceof AuthenticationActivity) {
            chooseLanguage(form, 0);
        }
        typeNumberAndOtp(form, phone, false);
    }

    /** Waits until the sign-in fragment in R.id.container is set up and its first step shown. */
    public static Fragment openForm(Activity activity) {
        Fragment[] form = {null};
        await(() -> {
            Fragment f = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
            form[0] = f;
            return f instanceof AuthenticationFragment && f.getView() != null
                    && ((AuthenticationFragment) f).getLanguageDialog() != null
                    && f.getView().findViewById(R.id.rl_progress_bar).getVisibility() != View.VISIBLE;
        });
        idle(300);
        return form[0];
    }

    /** Opens the language sheet and picks the row at position. */
    public static void chooseLanguage(Fragment form, int position) {
        form.requireView().findViewById(R.id.et_language).performClick();
        RecyclerView list = ((AuthenticationFragment) form).getLanguageDialog().findViewById(com.browser91.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(300);
    }

    /**
     * Types the number, waits for the OTP step, then types the OTP the stand-in issued (or, when
     * wrong, another one), accepts the terms and submits. Returns the issued OTP.
     */
    public static String typeNumberAndOtp(Fragment form, String phone, boolean wrong) {
        typeNumber(form, phone);
        return enterOtp(form, phone, wrong);
    }

    /** Types the number and waits for the OTP step (the stand-in has sent its SMS). */
    public static void typeNumber(Fragment form, String phone) {
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.et_number)).setText(phone);
        // The timer starts when the stand-in's answer is in, so its OTP is stored by then.
        await(() -> view.findViewById(R.id.timerText).getVisibility() == View.VISIBLE && AuthRoutes.OTPS.containsKey(phone));
        idle(300);
    }

    /** Types the OTP the stand-in sent to phone (or, when wrong, another one), accepts the terms and submits. */
    public static String enterOtp(Fragment form, String phone, boolean wrong) {
        View view = form.requireView();
        String issued = AuthRoutes.OTPS.get(phone);
        ((EditText) view.findViewById(R.id.et_otp)).setText(wrong ? (issued.startsWith("0") ? "1" : "0") + issued.substring(1) : issued);
        ((CheckBox) view.findViewById(R.id.cb_agree)).setChecked(true);
        view.findViewById(R.id.tv_next).performClick();
        return issued;
    }
}

/*
 * Base for fragments that inflate a layout chosen by the subclass and bind its views with
 * ButterKnife in onCreateView.
 */
package acr.browser.lightning.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class AnalyticsBaseFragment extends Fragment {

    /**
     * The inflated layout, kept for subclasses once onCreateView has run.
     */
    protected View rootView;
    protected @LayoutRes
    abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden whenever one of these fragments is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Passing false leaves attaching the view to the fragment framework, while the parent
        // still supplies layout params.
        rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), parent, false);
        // ButterKnife finds the generated binding class named after the runtime class, such as the
        // _ViewBinding classes here, and runs its constructor on this fragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}

/*
 * Gives the fragment's cached R.id.cl view group a fresh LayoutTransition so later child changes
 * inside it animate, and does nothing when that view is not found.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.R;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

final class LayoutTransitionRunnable implements Runnable {
    final AuthenticationFragment fragment;

    LayoutTransitionRunnable(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = (ViewGroup) this.fragment.findCachedView(R.id.cl);
        if (viewGroup != null) {
            viewGroup.setLayoutTransition(new LayoutTransition());
        }
    }
}

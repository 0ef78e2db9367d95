/*
 * View binding for the activity_login layout: it gives typed access to the email and password
 * fields with their background frames, the ok and cancel cards with their labels, an error label
 * and a progress bar. inflate produces the view tree and hands it to bind, which resolves ten
 * required IDs in order and calls the private constructor only when all are found. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final CardView cancelBtn;
    public final TextView cancelTxt;
    public final EditText email;
    public final FrameLayout emailBg;
    public final TextView errorTxt;
    public final CardView okBtn;
    public final TextView okTxt;
    public final EditText password;
    public final FrameLayout passwordBg;
    /**
     * Typed as ProgressBar, so the view under progress_card must be a ProgressBar or a subclass;
     * any other type fails the cast in bind.
     */
    public final ProgressBar progressCard;
    /**
     * Root LinearLayout, obtained by casting the view given to bind rather than by lookup.
     */
    private final LinearLayout rootView;

    private ActivityLoginBinding(LinearLayout rootView, CardView cancelBtn, TextView cancelTxt, EditText email, FrameLayout emailBg, TextView errorTxt, CardView okBtn, TextView okTxt, EditText password, FrameLayout passwordBg, ProgressBar progressCard) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.cancelTxt = cancelTxt;
        this.email = email;
        this.emailBg = emailBg;
        this.errorTxt = errorTxt;
        this.okBtn = okBtn;
        this.okTxt = okTxt;
        this.password = password;
        this.passwordBg = passwordBg;
        this.progressCard = progressCard;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, leaving the caller to place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root; a non-null
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Each lookup reassigns id before the call, so if any check fails id holds that ID, for
        // example R.id.password when the password field is missing.
        int id = R.id.cancel_btn;
        CardView cancelBtn = (CardView) rootView.findViewById(id);
        if (cancelBtn != null) {
            id = R.id.cancel_txt;
            TextView cancelTxt = (TextView) rootView.findViewById(id);
            if (cancelTxt != null) {
                id = R.id.email;
                EditText email = (EditText) rootView.findViewById(id);
                if (email != null) {
                    id = R.id.email_bg;
                    FrameLayout emailBg = (FrameLayout) rootView.findViewById(id);
                    if (emailBg != null) {
                        id = R.id.error_txt;
                        TextView errorTxt = (TextView) rootView.findViewById(id);
                        if (errorTxt != null) {
                            id = R.id.ok_btn;
                            CardView okBtn = (CardView) rootView.findViewById(id);
                            if (okBtn != null) {
                                id = R.id.ok_txt;
                                TextView okTxt = (TextView) rootView.findViewById(id);
                                if (okTxt != null) {
                                    id = R.id.password;
                                    EditText password = (EditText) rootView.findViewById(id);
                                    if (password != null) {
                                        id = R.id.password_bg;
                                        FrameLayout passwordBg = (FrameLayout) rootView.findViewById(id);
                                        if (passwordBg != null) {
                                            id = R.id.progress_card;
                                            ProgressBar progressCard = (ProgressBar) rootView.findViewById(id);
                                            if (progressCard != null) {
                                                // All ten views were found; the root is cast to
                                                // LinearLayout here, so a root of another type
                                                // throws ClassCastException.
                                                return new ActivityLoginBinding((LinearLayout) rootView, cancelBtn, cancelTxt, email, emailBg, errorTxt, okBtn, okTxt, password, passwordBg, progressCard);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the int ID to its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

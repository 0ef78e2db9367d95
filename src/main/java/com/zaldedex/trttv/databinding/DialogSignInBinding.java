/*
 * Binds the dialog_sign_in layout, whose two children are themselves bound layouts. Instead of raw
 * views it holds a nested binding for each, so callers reach inner views through layoutBlanked or
 * layoutSignInOpt. bind finds each child by id and immediately wraps it with the matching
 * binding's bind. A missing child throws a NullPointerException naming its id.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogBlankedLoginBinding layoutBlanked;

  @NonNull
  public final DialogSignInOptBinding layoutSignInOpt;

  private DialogSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogBlankedLoginBinding layoutBlanked,
      @NonNull DialogSignInOptBinding layoutSignInOpt) {
    this.rootView = rootView;
    this.layoutBlanked = layoutBlanked;
    this.layoutSignInOpt = layoutSignInOpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_blanked;
      View layoutBlanked = rootView.findViewById(id);
      if (layoutBlanked == null) {
        break missingId;
      }
      // The nested binding is built before layout_sign_in_opt is looked up, so any exception it
      // throws surfaces before the second child is checked.
      DialogBlankedLoginBinding binding_layoutBlanked = DialogBlankedLoginBinding.bind(layoutBlanked);

      id = R.id.layout_sign_in_opt;
      View layoutSignInOpt = rootView.findViewById(id);
      if (layoutSignInOpt == null) {
        break missingId;
      }
      // DialogSignInOptBinding.bind casts this view to FrameLayout and checks its sixteen ids. A
      // view missing inside it throws with that inner id's name, not layout_sign_in_opt.
      DialogSignInOptBinding binding_layoutSignInOpt = DialogSignInOptBinding.bind(layoutSignInOpt);

      // The root must be a ConstraintLayout; the cast fails only after both nested bindings
      // succeed.
      return new DialogSignInBinding((ConstraintLayout) rootView, binding_layoutBlanked,
          binding_layoutSignInOpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

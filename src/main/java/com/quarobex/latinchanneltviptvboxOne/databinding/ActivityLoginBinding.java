/*
 * Builds a typed holder for the views of the activity_login layout, so callers reach each view
 * through a final field instead of looking it up again. Both inflate overloads create the layout
 * and pass its root to bind; a caller holding an already inflated root can call bind directly.
 * bind looks up each required id in a fixed order and throws on the first one that comes back
 * null. An instance returned by bind therefore has no null field. The constructor only stores
 * references.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityLoginBinding {
  /**
   * The outermost view of the layout; bind casts the given root to FrameLayout, so a root of
   * another type fails with ClassCastException before any instance exists.
   */
  public final FrameLayout root;

  /**
   * Comes from R.id.btnLoginModeQr; the next field comes from R.id.btnLoginModeRemote.
   */
  public final TextView loginModeQrButton;

  public final TextView loginModeRemoteButton;

  /**
   * Comes from R.id.btnSignIn.
   */
  public final AppCompatButton signInButton;

  public final TextView errorMessage;

  /**
   * Comes from R.id.inputPassword; usernameInput comes from R.id.inputUsername and passwordLayout
   * from R.id.layoutPassword.
   */
  public final TextInputEditText passwordInput;

  public final TextInputEditText usernameInput;

  public final TextInputLayout passwordLayout;

  public final LinearLayout loginModeToggle;

  public final ProgressBar loginProgress;

  public final TextView loginQrCode;

  public final ImageView loginQrImage;

  public final TextView loginQrInstruction;

  public final LinearLayout loginQrPanel;

  public final LinearLayout loginRemotePanel;

  public final TextView loginVersion;

  public final ImageView logoImage;

  public final TextView successMessage;

  /**
   * Assigns every argument as given, with no null checks, so the non-null guarantee holds only for
   * instances made by bind.
   */
  public ActivityLoginBinding(FrameLayout root, TextView loginModeQrButton,
      TextView loginModeRemoteButton, AppCompatButton signInButton,
      TextView errorMessage, TextInputEditText passwordInput,
      TextInputEditText usernameInput, TextInputLayout passwordLayout,
      LinearLayout loginModeToggle, ProgressBar loginProgress,
      TextView loginQrCode, ImageView loginQrImage,
      TextView loginQrInstruction, LinearLayout loginQrPanel,
      LinearLayout loginRemotePanel, TextView loginVersion,
      ImageView logoImage, TextView successMessage) {
    this.root = root;
    this.loginModeQrButton = loginModeQrButton;
    this.loginModeRemoteButton = loginModeRemoteButton;
    this.signInButton = signInButton;
    this.errorMessage = errorMessage;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
    this.passwordLayout = passwordLayout;
    this.loginModeToggle = loginModeToggle;
    this.loginProgress = loginProgress;
    this.loginQrCode = loginQrCode;
    this.loginQrImage = loginQrImage;
    this.loginQrInstruction = loginQrInstruction;
    this.loginQrPanel = loginQrPanel;
    this.loginRemotePanel = loginRemotePanel;
    this.loginVersion = loginVersion;
    this.logoImage = logoImage;
    this.successMessage = successMessage;
  }

  /**
   * Inflates with no parent and attaches nowhere, so the caller must place the returned root in a
   * view hierarchy itself.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while this method, not the inflater,
    // decides whether to attach; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Each step writes its id into id before the lookup, so when a null result breaks out of the
   * labeled block, id still holds the view that was missing. Checks run top to bottom, and only
   * the first absent view is reported: if both btnSignIn and errorMessage were absent, the message
   * would name btnSignIn. A found view of the wrong type throws ClassCastException at its cast
   * instead.
   */
  public static ActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnLoginModeQr;
      TextView loginModeQrButton = (TextView) ViewFinder.findView(rootView, id);
      if (loginModeQrButton == null) {
        break missingId;
      }

      id = R.id.btnLoginModeRemote;
      TextView loginModeRemoteButton = (TextView) ViewFinder.findView(rootView, id);
      if (loginModeRemoteButton == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatButton signInButton = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewFinder.findView(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findView(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.inputUsername;
      TextInputEditText usernameInput = (TextInputEditText) ViewFinder.findView(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findView(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.loginCard;
      MaterialCardView loginCard = (MaterialCardView) ViewFinder.findView(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.loginModeToggle;
      LinearLayout loginModeToggle = (LinearLayout) ViewFinder.findView(rootView, id);
      if (loginModeToggle == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      ProgressBar loginProgress = (ProgressBar) ViewFinder.findView(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.loginQrCode;
      TextView loginQrCode = (TextView) ViewFinder.findView(rootView, id);
      if (loginQrCode == null) {
        break missingId;
      }

      id = R.id.loginQrImage;
      ImageView loginQrImage = (ImageView) ViewFinder.findView(rootView, id);
      if (loginQrImage == null) {
        break missingId;
      }

      id = R.id.loginQrInstruction;
      TextView loginQrInstruction = (TextView) ViewFinder.findView(rootView, id);
      if (loginQrInstruction == null) {
        break missingId;
      }

      id = R.id.loginQrPanel;
      LinearLayout loginQrPanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (loginQrPanel == null) {
        break missingId;
      }

      id = R.id.loginRemotePanel;
      LinearLayout loginRemotePanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (loginRemotePanel == null) {
        break missingId;
      }

      id = R.id.loginVersion;
      TextView loginVersion = (TextView) ViewFinder.findView(rootView, id);
      if (loginVersion == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewFinder.findView(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = (TextView) ViewFinder.findView(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.warningBar;
      TextView warningBar = (TextView) ViewFinder.findView(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new ActivityLoginBinding((FrameLayout) rootView, loginModeQrButton,
          loginModeRemoteButton, signInButton, errorMessage, passwordInput, usernameInput,
          passwordLayout, loginModeToggle, loginProgress, loginQrCode, loginQrImage,
          loginQrInstruction, loginQrPanel, loginRemotePanel, loginVersion, logoImage,
          successMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

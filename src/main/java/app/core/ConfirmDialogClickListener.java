/*
 * Handles taps on ConfirmDialog's root, Cancel and OK views, with the code given at construction
 * choosing between closing and confirming.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements View.OnClickListener {

  public final int kind;
  public final ConfirmDialog dialog;

  public ConfirmDialogClickListener(ConfirmDialog confirmDialog, int id) {
    this.kind = id;
    this.dialog = confirmDialog;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0 and 1 only dismiss. Any other kind dismisses first, then runs onConfirm.
    switch (kind) {
      case 0:
        dialog.dismiss();
        return;

      case 1:
        dialog.dismiss();
        return;

      default:
        ConfirmDialog confirmDialog = dialog;
        confirmDialog.dismiss();
        ((Function0) confirmDialog.onConfirm).invoke();
        return;
    }
  }
}

package app.core;

import android.view.View;
import android.widget.ImageView;

import coil.request.ErrorResult;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback shared by several screens; kind picks the branch and the type of target.
 * Kinds in use: 1 and 2 EpgGuideDialog, 4 ChannelDialog, 6 ProfileEditDialog (avatar clicked),
 * 7 SeasonPickerDialog, 10 SettingsActivity (rail width). Each owner adds its branch here.
 */
public final class AvatarSelectListener extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public AvatarSelectListener(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 1: {
                // Guide logo request: a logo that fails to load is hidden rather than left blank.
                ImageView logo = (ImageView) target;
                ((ImageRequest.Builder) arg).listener(new ImageRequest.Listener() {
                    @Override
                    public void onError(ImageRequest request, ErrorResult result) {
                        logo.setVisibility(View.GONE);
                    }
                });
                return Unit.INSTANCE;
            }
            case 2:
                // A programme row of the guide was clicked: its details open over the list.
                ((EpgGuideDialog) target).showProgramDetail((ProgramEntry) arg);
                return Unit.INSTANCE;
            case 4: {
                // A channel was picked in the multi-screen picker: it goes to the cell, the
                // picker closes.
                ChannelDialog dialog = (ChannelDialog) target;
                dialog.dismiss();
                ((ChannelSelectListener) dialog.views).invoke((ChannelEntry) arg);
                return Unit.INSTANCE;
            }
            case 6: {
                // The avatar is already selected. In the two-step flow the click on step 2 asks
                // to save; with the buttons shown, focus moves on to Save.
                ProfileEditDialog dialog = (ProfileEditDialog) target;
                if (dialog.allowAvatarChooser && dialog.currentStep == 2) {
                    dialog.showSaveConfirmDialog();
                } else {
                    dialog.focusAvatarOrCancel();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // A season was picked: the picker closes and the detail screen shows that season.
                SeasonPickerDialog dialog = (SeasonPickerDialog) target;
                dialog.dismiss();
                dialog.onSeasonSelected.invoke(arg);
                return Unit.INSTANCE;
            }
            case 10: {
                // The settings rail opened or closed: the cards move aside by the width it gained.
                com.quarobex.latinchanneltviptvboxOne.SettingsActivity activity = (com.quarobex.latinchanneltviptvboxOne.SettingsActivity) target;
                int offset = ((Number) arg).intValue() - activity.getResources().getDimensionPixelSize(com.quarobex.latinchanneltviptvboxOne.R.dimen.home_nav_rail_collapsed);
                activity.binding.settingsScroll.setTranslationX(Math.max(offset, 0));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("AvatarSelectListener kind " + kind);
        }
    }
}

// Library member moved unchanged out of ClickDispatcher.java (R8 merged media3 PlayerControlView settings
// window: the playback-speed row click). Its types are library internals that are not on the class path.
// This file is never compiled.
package app.core;

// ----
            case 1:
                AvatarAdapter sliderAdapter = (AvatarAdapter) this.target;
                int selected = sliderAdapter.selectedIndex;
                // Clicking the current choice skips reapplying it, but the dialog is dismissed
                // either way.
                if (index != selected) {
                    SliderDialog.applyValue((SliderDialog) sliderAdapter.host, ((float[]) sliderAdapter.data)[index]);
                }
                ((SliderDialog) sliderAdapter.host).dialog.dismiss();
                return;

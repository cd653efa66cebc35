// Library members moved unchanged out of MultiModeAdapter.java: mode 0 is the settings list of the
// media3 player control view (androidx.media3.ui.PlayerControlView.SettingsAdapter), not app code.
// This file is never compiled.

    public MultiModeAdapter(SliderDialog dialog, String[] labels, Drawable[] drawables) {
        this.mode = 0;
        this.source = dialog;
        this.labels = labels;
        // Each label gets a subtitle slot, all null at first, so every row hides its second line
        // until a subtitle is stored for it.
        this.subtitles = new String[labels.length];
        this.icons = drawables;
    }


// ----
            case 0:
                /**
                 * The row count comes from labels alone, so the subtitles and icons arrays must
                 * have at least as many entries.
                 */
                return ((String[]) this.labels).length;

// ----
            case 0:
                return (long) i;

// ----
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                /**
                 * A row that isEnabledAt rejects gets 0 x 0 layout params and takes no space,
                 * while its position still matches the arrays; enabled rows get -1 width and -2
                 * height (match parent, wrap content).
                 */
                if (isEnabledAt(i)) {
                    textViewHolder.itemView.setLayoutParams(new ItemLayoutParams(-1, -2));
                } else {
                    textViewHolder.itemView.setLayoutParams(new ItemLayoutParams(0, 0));
                }
                textViewHolder.mainText.setText(((String[]) this.labels)[i]);
                CharSequence charSequence = ((String[]) this.subtitles)[i];
                /**
                 * A null subtitle hides the second line with visibility 8 (GONE); a null icon
                 * below is hidden the same way.
                 */
                if (charSequence == null) {
                    textViewHolder.subText.setVisibility(8);
                } else {
                    textViewHolder.subText.setText(charSequence);
                }
                Drawable drawable = ((Drawable[]) this.icons)[i];
                if (drawable == null) {
                    textViewHolder.icon.setVisibility(8);
                } else {
                    textViewHolder.icon.setImageDrawable(drawable);
                }
                return;

// ----
            case 0:
                SliderDialog dialog = (SliderDialog) this.source;
                View inflate = LayoutInflater.from(((SliderDialog) this.source).getContext()).inflate(R.layout.exo_styled_settings_list_item, viewGroup, false);
                return new TextViewHolder(dialog, inflate);

// ----
    public boolean isEnabledAt(int i) {
        SliderDialog dialog = (SliderDialog) this.source;
        PlaybackStatus playbackStatus = dialog.playbackStatus;
        // With no playback status every row counts as disabled. Row 0 needs isAtLeast(13), row 1
        // needs both 30 and 29, and any later row is always enabled.
        if (playbackStatus == null) {
            return false;
        }
        if (i == 0) {
            return ((NotificationStyle) playbackStatus).isAtLeast(13);
        }
        if (i != 1) {
            return true;
        }
        return ((NotificationStyle) playbackStatus).isAtLeast(30) && ((NotificationStyle) dialog.playbackStatus).isAtLeast(29);
    }


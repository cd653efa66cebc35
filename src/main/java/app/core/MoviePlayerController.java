package app.core;

import kotlin.Pair;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.cast.LiveCastController;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.OverlayLivePlayerSettingsContentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.google.common.collect.ImmutableSet;

public final class MoviePlayerController {
   /**
    * Labels double as stored preference values, so bindPlayer matches the saved string against
    * them exactly. The entry "1x (Normal)" must stay: the constructor default and the fallback
    * lookup in bindPlayer both search for that exact label, and the lookup throws
    * NoSuchElementException if it is missing.
    */
   public static final List<SpeedOption> PLAYBACK_SPEEDS = CollectionsKt.listOf(new SpeedOption[]{
         new SpeedOption("0.25x", 0.25F),
         new SpeedOption("0.5x", 0.5F),
         new SpeedOption("0.75x", 0.75F),
         new SpeedOption("1x (Normal)", 1.0F),
         new SpeedOption("1.25x", 1.25F),
         new SpeedOption("1.5x", 1.5F),
         new SpeedOption("1.75x", 1.75F),
         new SpeedOption("2x", 2.0F)
      });
   /**
    * Order matters twice: bindPlayer passes the array as ExoPlayer's preferred audio languages,
    * where earlier entries rank higher, and autoSelectLatinoTrack uses each entry's index as a
    * priority, so a smaller index wins.
    */
   public static final String[] LATINO_LANGUAGE_TAGS = {"Latino", "latino", "latam", "es-419", "es-MX", "es-US", "es-LA", "spa", "es",
         "Espa\u00f1ol", "espanol"};
   /**
    * Alternatives are tried left to right at each position, so a known tag such as es-419 wins
    * over the generic two or three letter branch that starts at the same place. There are no
    * anchors or word boundaries, so find returns the first match anywhere in the text; for an id
    * of "es-MX" the case-insensitive es-mx branch matches and returns "es-MX".
    */
   public static final Regex LANGUAGE_TAG_REGEX;
   public final LatinChannelActivity activity;
   public final ActivityMoviePlayerBinding binding;
   public final Handler handler;
   public final LiveCastController castController;
   /**
    * Null before bindPlayer and after release; the methods that touch playback test it first and
    * do nothing when it is null.
    */
   public ExoPlayer player;
   /**
    * Created in bindPlayer; applyPlaybackSpeed with persist set to true dereferences it, so that
    * call must come after binding.
    */
   public AppPrefs preferences;
   /**
    * Holds the ticker posted at the end of bindPlayer so that release can remove it from the
    * handler.
    */
   public PlayerTicker autoHideRunnable;
   public PlayerActionRunnable hideControlsRunnable;
   public PlayerActionRunnable settingsHideRunnable;
   public PlayerActionRunnable seekHideRunnable;
   public PlayerActionRunnable hintHideRunnable;
   /**
    * True while the chrome is shown; back, enter and the arrow keys act differently in
    * handleKeyEvent depending on it.
    */
   public boolean controlsVisible;
   /**
    * Set by setPlaybackHidden; while true, showControls returns without showing anything.
    */
   public boolean controlsSuppressed;
   public boolean seeking;
   /**
    * -1 while rewinding, +1 while fast-forwarding, 0 when no hold-to-seek is in progress;
    * finishSeek commits a seek only when it is non-zero.
    */
   public int seekDirection;
   public long seekOffsetMs;
   /**
    * Playback position captured by startSeek; finishSeek adds or subtracts seekOffsetMs from it to
    * find the target.
    */
   public long seekOriginPosition;
   public SeekStepRunnable pendingSeekRunnable;
   public GestureDetector gestureDetector;
   public boolean pendingFocusRestore;
   /**
    * Index into the list from getFocusableItems; that list is rebuilt on every call, so
    * handleKeyEvent clamps this value before using it.
    */
   public int lastFocusIndex;
   /**
    * First value is the view id of one of the three option RadioGroups, second is the button
    * label; restoreFocus reads it once, clears it and focuses the matching button.
    */
   public Pair pendingTrackSelection;
   public String pendingSubtitle;
   public String pendingTitle;
   public PlayerTicker pendingRunnable;
   public Function0 onPendingAction;
   public Function0 onPendingDismiss;
   public boolean actionPending;
   /**
    * True only when setPendingAction received a non-blank message and a non-null action;
    * dismissSettings and closeOverlay clear it.
    */
   public boolean hasPendingAction;
   /**
    * Guards dismissSettings so that its callback runs at most once until something clears this
    * flag.
    */
   public boolean panelClosed;
   public boolean closeRequested;
   /**
    * Full label of the active SpeedOption, stored as the preference value; the speed label view
    * shows the part before " (".
    */
   public String playbackSpeedLabel;
   /**
    * Last-resort length for getDuration when the player reports no duration; zero or negative
    * means unknown.
    */
   public long fallbackDurationMs;
   public AspectMode aspectMode;
   /**
    * Starts true, but bindPlayer overwrites it from the subtitle_active preference; it decides
    * which subtitle button populateSettings checks.
    */
   public boolean subtitlesOff;
   /**
    * Makes autoSelectLatinoTrack run at most once per bindPlayer, which resets it to false.
    */
   public boolean autoTrackSelected;
   public boolean controlsLocked;
   public String currentTitle;
   public int seekStepSeconds;
   /**
    * Seconds left on the next-episode countdown shown by PlayerTicker.
    */
   public int nextCountdown;
   public final Function primaryCallback;
   public final Function secondaryCallback;
   public final Function0 onPrevious;
   public final Function0 onNext;

   static {
      // The switch on the constant 1 takes the first case, so flags is 2, the value of
      // Pattern.CASE_INSENSITIVE, and the expression below then adds 0x40.
      int flags;
      switch (1) {
         case 1:
            flags = 2;
            break;
         case 2:
            flags = 8;
            break;
         case 3:
            flags = 16;
            break;
         case 4:
            flags = 1;
            break;
         case 5:
            flags = 4;
            break;
         case 6:
            flags = 32;
            break;
         case 7:
            flags = 128;
            break;
         default:
            throw null;
      }
      // Case-insensitive matching also turns on Unicode case folding
      LANGUAGE_TAG_REGEX = new Regex(Pattern.compile("(es-419|es-mx|pt-br|en-us|zh-cn|zh-tw|latino|english|portugues|[a-z]{2,3})",
            (flags & 2) != 0 ? flags | 0x40 : flags));
   }

   /**
    * Only stores references and defaults; no player exists yet, so bindPlayer must follow before
    * any playback method has an effect. The Handler is bound to the main looper, so every posted
    * runnable runs on the UI thread.
    */
   public MoviePlayerController(LatinChannelActivity activity, ActivityMoviePlayerBinding binding, Function0 onTick, Function0 onEnded, Function0 onPrevious, Function0 onNext) {
      this.activity = activity;
      this.binding = binding;
      this.primaryCallback = onTick;
      this.secondaryCallback = onEnded;
      this.onPrevious = onPrevious;
      this.onNext = onNext;
      this.handler = new Handler(Looper.getMainLooper());
      this.castController = new LiveCastController(activity);
      this.playbackSpeedLabel = "1x (Normal)";
      this.aspectMode = AspectMode.ORIGINAL;
      this.subtitlesOff = true;
      this.currentTitle = "";
      this.seekStepSeconds = 30;
   }

   /**
    * Picks one audio track by language priority and selects it. A track whose name passes
    * isLatinoLanguage gets priority 0; otherwise it gets the index of the first
    * LATINO_LANGUAGE_TAGS entry it equals or starts with followed by "-". The lowest priority
    * across all groups wins. For example "es-mx" scores 0, "spa" scores 7 and "es-es" scores 8
    * through the "es-" prefix, so the es-mx track is chosen. The names come from trackLanguageName
    * and are already lowercased, which the case-sensitive comparisons rely on.
    */
   public static final void autoSelectLatinoTrack(MoviePlayerController controller) {
      if (controller.autoTrackSelected) {
         return;
      }
      Player player = controller.player;
      if (player == null) {
         return;
      }
      List<Tracks.Group> groups = player.getCurrentTracks().getGroups();
      int size = groups.size();
      Pair best = null;
      int bestPriority = Integer.MAX_VALUE;
      for (int gi = 0; gi < size; gi++) {
         Tracks.Group group = groups.get(gi);
         // Type 1 is C.TRACK_TYPE_AUDIO, so only audio groups compete.
         if (group.getType() != 1) {
            continue;
         }
         for (int ti = 0; ti < group.length; ti++) {
            if (!group.isTrackSupported(ti)) {
               continue;
            }
            Format format = group.getTrackFormat(ti);
            String raw = trackLanguageName(format);
            if (raw == null) {
               continue;
            }
            int priority = -1;
            if (isLatinoLanguage(raw)) {
               priority = 0;
            } else {
               // Tags are lowercased here because the array holds mixed case, such as "es-MX" and
               // "Latino", while raw is already lowercase.
               for (int li = 0; li < LATINO_LANGUAGE_TAGS.length; li++) {
                  String tag = LATINO_LANGUAGE_TAGS[li].toLowerCase(Locale.ROOT);
                  boolean match = raw.equals(tag);
                  if (match || StringsKt.startsWith(raw, tag.concat("-"), false)) {
                     priority = li;
                     break;
                  }
               }
            }
            // The strict comparison keeps the earliest track on a tie, so with two priority 0
            // tracks the one in the lower group and track index is chosen.
            if (priority < 0 || priority >= bestPriority) {
               continue;
            }
            Integer groupIndex = gi;
            Integer trackIndex = ti;
            best = new Pair(groupIndex, trackIndex);
            bestPriority = priority;
         }
      }
      // Set even when no candidate was found, including when no tracks are known yet, so a later
      // call does nothing until bindPlayer resets the flag.
      controller.autoTrackSelected = true;
      if (best == null) {
         return;
      }
      controller.selectTrack(((Number)best.getFirst()).intValue(), ((Number)best.getSecond()).intValue());
   }

   /**
    * Truncates to whole seconds and clamps negatives to zero, then uses h:mm:ss only when there is
    * at least one hour. For example 3,725,000 ms gives 3725 s and "1:02:05", while 65,000 ms gives
    * "01:05".
    */
   public static String formatTime(long ms) {
      int totalSeconds = (int)(ms / 1000);
      if (totalSeconds < 0) {
         totalSeconds = 0;
      }

      int hours = totalSeconds / 3600;
      int minutes = totalSeconds % 3600 / 60;
      int seconds = totalSeconds % 60;
      return hours > 0
         ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3))
         : String.format("%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
   }

   /**
    * Comparisons are case-sensitive, so callers must pass lowercase text, as trackLanguageName
    * does. Exact matches are es-419, es-mx, es-us, es-la, es-xl, latino, latam and latin; any
    * value containing "419" or "latino" also counts, so "spa-419" and "espanol latino" both return
    * true.
    */
   public static boolean isLatinoLanguage(String value) {
      return value.equals("es-419")
         ? true
         : (
            value.equals("es-mx")
               ? true
               : (
                  value.equals("es-us")
                     ? true
                     : (
                        value.equals("es-la")
                           ? true
                           : (
                              value.equals("es-xl")
                                 ? true
                                 : (
                                    StringsKt.contains(value, "419", false)
                                       ? true
                                       : (
                                          value.equals("latino")
                                             ? true
                                             : (
                                                value.equals("latam")
                                                   ? true
                                                   : (value.equals("latin") ? true : StringsKt.contains(value, "latino", false))
                                                )
                                          )
                                    )
                              )
                        )
                  )
            );
   }

   /**
    * Looks only at direct children and keeps those that are both focusable and currently shown, in
    * child order; an empty group gives an empty list.
    */
   public static ArrayList<View> focusableChildren(ViewGroup group) {
      ArrayList<View> result = new ArrayList<>();
      int i = 0;

      for (int c = group.getChildCount(); i < c; i++) {
         View child = group.getChildAt(i);
         if (child.isFocusable() && child.isShown()) {
            result.add(child);
         }
      }

      return result;
   }

   /**
    * Finds a lowercase language name for a track in three stages: the format language, then the
    * label, then the first regex match inside the format id. The first stage that yields a value
    * wins, and null means all three failed.
    */
   public static String trackLanguageName(Format format) {
      String lang = normalizeLanguageTag(format.language);
      if (lang != null) {
         // "und" and "unk" mark an unknown language, so they are treated like a missing value and
         // the label is tried instead.
         if (lang.equals("und") || lang.equals("unk")) {
            lang = null;
         }
         if (lang != null) {
            return lang;
         }
      }

      // A label already shaped like a tag, such as "pt-br" or "es_419" after normalizing, is
      // returned at once; any other label must first map to a known language below.
      String normalized = normalizeLanguageTag(format.label);
      if (normalized != null) {
         // A label that is not a language tag is kept only when it names a known language
         if (!Pattern.compile("^[a-z]{2,3}(-[a-z0-9]{2,8})*$").matcher(normalized).matches()) {
            // The display name only decides whether the label is kept: when it stays null the
            // label is dropped, otherwise the normalized label itself is returned, not this
            // display name. For example a label of "English" becomes "english", hits the english
            // case and returns "english".
            String displayName = null;
            if (!StringsKt.isBlank(normalized)) {
               if (isLatinoLanguage(normalized)) {
                  displayName = "Espa\u00f1ol Latino";
               } else {
                  switch (normalized) {
                     case "spanish":
                     case "spa":
                     case "castellano":
                     case "espa\u00f1ol":
                     case "espanol":
                        displayName = "Espa\u00f1ol";
                        break;
                     case "portuguese":
                     case "portugu\u00eas":
                     case "portugues":
                     case "brasileiro":
                     case "brazil":
                     case "por":
                        displayName = "Portugu\u00eas";
                        break;
                     case "english":
                     case "eng":
                     case "ingles":
                     case "ingl\u00e9s":
                        displayName = "English";
                        break;
                     case "italian":
                     case "ita":
                     case "italiano":
                        displayName = "Italiano";
                        break;
                     case "french":
                     case "fra":
                     case "fran\u00e7ais":
                     case "frances":
                        displayName = "Fran\u00e7ais";
                        break;
                     case "german":
                     case "deu":
                     case "aleman":
                     case "alem\u00e1n":
                     case "deutsch":
                        displayName = "Deutsch";
                        break;
                     default:
                        if (normalized.equals("es") || normalized.equals("es-es") || normalized.equals("spa")) {
                           displayName = "Espa\u00f1ol";
                        } else if (normalized.equals("en") || StringsKt.startsWith(normalized, "en-", false) || normalized.equals("eng")) {
                           displayName = "English";
                        } else if (normalized.equals("pt")
                           || StringsKt.startsWith(normalized, "pt-", false)
                           || normalized.equals("por")) {
                           displayName = "Portugu\u00eas";
                        } else {
                           try {
                              // As a last resort the label is read as a language tag and named in
                              // Spanish; a blank name, or one equal to the input, means Locale did
                              // not recognise it, and any exception is treated the same way.
                              String decoded = Locale.forLanguageTag(normalized).getDisplayLanguage(Locale.forLanguageTag("es"));
                              displayName = decoded;
                              if (StringsKt.isBlank(decoded) || decoded.equalsIgnoreCase(normalized)) {
                                 displayName = null;
                              }
                           } catch (Throwable e) {
                              displayName = null;
                           }
                        }
                  }
               }
            }

            if (displayName == null) {
               normalized = null;
            }
         }

         if (normalized != null) {
            return normalized;
         }
      }

      // A null id becomes the empty string, which the regex cannot match, so the method then
      // returns null.
      String id = format.id;
      String label = id == null ? "" : id;
      MatchResult labelMatch = LANGUAGE_TAG_REGEX.find(label, 0);

      return labelMatch != null ? normalizeLanguageTag(labelMatch.getValue()) : null;
   }

   /**
    * Builds the row text for a video track from its index, first codec, pixel size and pixel
    * aspect ratio. For codecs "avc1.64001F,mp4a.40.2" at 1920 by 1080 with ratio 1.0 and index 3,
    * the result is "3, VIDEO, avc1.64001f, N/A, 1920 x 1080 [SAR 1:1]".
    */
   public static String trackDescription(int index, Format format) {
      String codecs = format.codecs;
      String codec = "N/A";
      if (codecs != null) {
         // Only the first entry of a comma-separated codec list is shown, trimmed and lowercased;
         // blank text becomes N/A.
         String first = StringsKt.trim(StringsKt.substringBefore(codecs, ',', codecs)).toString();
         if (first != null) {
            String firstLower = first.toLowerCase(Locale.ROOT);
            codec = StringsKt.isBlank(firstLower) ? "N/A" : firstLower;
         }
      }

      int width = format.width;
      int height = format.height;
      String dims = "N/A";
      if (width > 0 && height > 0) {
         dims = width + " x " + height;
      }

      float sar = format.pixelWidthHeightRatio;
      String sarText;
      // Ratios within 0.01 of 1, or not positive, print as 1:1; otherwise two decimals with
      // Locale.US so the separator is a dot, for example 1.333 prints "[SAR 1.33:1]".
      if (sar > 0.0F && Math.abs(sar - 1.0F) > 0.01F) {
         sarText = "[SAR " + String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{sar}, 1)) + ":1]";
      } else {
         sarText = "[SAR 1:1]";
      }

      return "" + index + ", VIDEO, " + codec + ", N/A, " + dims + " " + sarText;
   }

   /**
    * Trims, lowercases with Locale.ROOT and turns underscores into hyphens, so " PT_BR " becomes
    * "pt-br"; null or blank input returns null.
    */
   public static String normalizeLanguageTag(String raw) {
      if (raw != null) {
         String trimmed = StringsKt.trim(raw).toString();
         if (trimmed != null) {
            String normalized = trimmed.toLowerCase(Locale.ROOT).replace('_', '-');
            if (!StringsKt.isBlank(normalized)) {
               return normalized;
            }
         }
      }

      return null;
   }

   /**
    * Changes only the speed and keeps the current pitch. With persist set to true the label is
    * written to preferences, which requires bindPlayer to have created them. The label is stored
    * before the null check on the player, so the text view updates even with no player attached.
    */
   public final void applyPlaybackSpeed(SpeedOption option, boolean persist) {
      String label = this.playbackSpeedLabel = option.label;
      if (persist) {
         this.preferences.prefs.edit().putString("pref.using_playback_speed", label).apply();
      }

      ExoPlayer current = this.player;
      if (current != null) {
         Player playback = current;
         PlaybackParameters parameters = playback.getPlaybackParameters();
         float pitch = parameters.pitch;
         float speed = option.speed;
         playback.setPlaybackParameters(new PlaybackParameters(speed, pitch));
      }

      // Drops the bracketed suffix for display, so "1x (Normal)" shows as "1x"; labels without "
      // (" are shown whole.
      String shortLabel = StringsKt.substringBefore(this.playbackSpeedLabel, " (", this.playbackSpeedLabel);
      String shown = StringsKt.isBlank(shortLabel) ? this.playbackSpeedLabel : shortLabel;
      TextView speedLabel = this.binding.vodSpeedLabel;
      Context context = this.activity;
      speedLabel.setText(context.getString(R.string.player_playback_speed_value, new Object[]{context.getString(R.string.player_playback_speed), shown}));
   }

   /**
    * Removes the pending auto-hide and forgets it, so at most one hide runnable is ever queued.
    */
   public final void cancelHideControls() {
      if (this.hideControlsRunnable != null) {
         this.handler.removeCallbacks(this.hideControlsRunnable);
      }

      this.hideControlsRunnable = null;
   }

   /**
    * The calls run before the removals on purpose: unlockControls and finishSeek can call
    * showControls or scheduleHideControls, which post a new hide runnable, and the removals that
    * follow take it off the queue again. This method does not call ExoPlayer.release, and the
    * pending seek runnable is cleared through finishSeek.
    */
   public final void release() {
      this.finishSeek(false);
      this.cancelPendingAction();
      this.setPendingAction(null, null, null, null);
      this.unlockControls();
      this.castController.detachSessionListener();
      if (this.hideControlsRunnable != null) {
         this.handler.removeCallbacks(this.hideControlsRunnable);
      }

      if (this.autoHideRunnable != null) {
         this.handler.removeCallbacks(this.autoHideRunnable);
      }

      if (this.settingsHideRunnable != null) {
         this.handler.removeCallbacks(this.settingsHideRunnable);
      }

      if (this.seekHideRunnable != null) {
         this.handler.removeCallbacks(this.seekHideRunnable);
      }

      if (this.hintHideRunnable != null) {
         this.handler.removeCallbacks(this.hintHideRunnable);
      }

      // Cleared last so the earlier calls still see the player while they tidy up.
      this.player = null;
   }

   /**
    * Records the target's position in the settings list only when it is part of that list, then
    * posts the focus work to the scroll view so it runs on a later main-thread pass. Cancelling
    * the hide timer keeps the chrome from vanishing while the user moves through settings.
    */
   public final void focusView(View target) {
      int index = this.getFocusableItems().indexOf(target);
      if (index >= 0) {
         this.lastFocusIndex = index;
      }

      this.binding.vodSettingsContent.settingsScrollView.post(new DispatchRunnable2((Object) this, 21, target));
      this.cancelHideControls();
   }

   /**
    * Converts dp to pixels and truncates, so with density 2.75, 10 dp gives 27 pixels.
    */
   public final int dp(int value) {
      float density = this.activity.getResources().getDisplayMetrics().density;
      return (int)(value * density);
   }

   /**
    * Hides more than hideControls: the volume and brightness boxes and every hint go too, with no
    * overlay check and no focus change. finishSeek(false) drops a running hold-to-seek without
    * seeking.
    */
   public final void hideOverlays() {
      this.controlsVisible = false;
      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodPlayerChrome.setVisibility(View.GONE);
      binding.vodCenterControls.setVisibility(View.GONE);
      binding.vodPlayerInnerIcons.setVisibility(View.GONE);
      binding.vodSideBrightness.setVisibility(View.GONE);
      binding.vodSideVolume.setVisibility(View.GONE);
      binding.vodVolumeBox.setVisibility(View.GONE);
      binding.vodBrightnessBox.setVisibility(View.GONE);
      binding.vodAspectHint.setVisibility(View.GONE);
      binding.vodSeekCenterHint.setVisibility(View.GONE);
      binding.vodSeekHint.setVisibility(View.GONE);
      this.hideExtraOverlays();
      this.finishSeek(false);
      this.cancelHideControls();
   }

   /**
    * Runs once until panelClosed is cleared: it hides the next-episode overlay, clears the pending
    * flags and then invokes onPendingAction. handleKeyEvent calls it when enter is pressed while
    * the cancel button lacks focus.
    */
   public final void dismissSettings() {
      if (!this.panelClosed) {
         this.panelClosed = true;
         this.closeRequested = true;
         this.actionPending = false;
         this.cancelPendingAction();
         this.hasPendingAction = false;
         Function0 cb = this.onPendingAction;
         if (cb != null) {
            cb.invoke();
         }
      }
   }

   /**
    * Rebuilds the settings panel from the player's current tracks. Each list is cleared and
    * refilled with one RadioButton per supported track, plus a disable entry for each track type
    * present. Numbering differs per list: video rows start at 0, while audio and subtitle rows
    * start at 1 because their counters rise before use. Each header ends up visible only when its
    * list has no tracks.
    */
   public final void populateSettings() {
      ActivityMoviePlayerBinding binding = this.binding;
      OverlayLivePlayerSettingsContentBinding content = binding.vodSettingsContent;
      RadioGroup videoOptions = content.videoOptions;
      videoOptions.removeAllViews();
      RadioGroup audioOptions = content.audioOptions;
      audioOptions.removeAllViews();
      RadioGroup subtitleOptions = content.subtitleOptions;
      subtitleOptions.removeAllViews();
      View videoHeader = content.videoHeader;
      videoHeader.setVisibility(View.GONE);
      View audioHeader = content.audioHeader;
      audioHeader.setVisibility(View.GONE);
      View subtitleHeader = content.subtitleHeader;
      subtitleHeader.setVisibility(View.GONE);
      Context context = this.activity;
      // Reads the subtitle size from the latinchannel_settings preferences, default 20, clamped to
      // 14 through 40 for display.
      String fontSize = String.valueOf(RangesKt.coerceIn(context.getSharedPreferences("latinchannel_settings", 0)
            .getInt("subtitle_font_size_sp", 20), 14, 40));
      content.subtitleSizeValue.setText(fontSize);
      Player activePlayer = this.player;
      View videoSection = content.videoSection;
      // Without a player there are no tracks, so the video section is hidden and the audio and
      // subtitle headers are shown.
      if (activePlayer == null) {
         videoSection.setVisibility(View.GONE);
         audioHeader.setVisibility(View.VISIBLE);
         subtitleHeader.setVisibility(View.VISIBLE);
         return;
      }

      Tracks trackGroups = activePlayer.getCurrentTracks();
      TrackSelectionParameters trackSelectionParameters = activePlayer.getTrackSelectionParameters();
      Integer videoType = 2;
      ImmutableSet<Integer> disabledTypes = trackSelectionParameters.disabledTrackTypes;
      // Types 2 and 1 are C.TRACK_TYPE_VIDEO and C.TRACK_TYPE_AUDIO; a disabled type checks its
      // disable button and unchecks every track of that type.
      boolean videoSelectionNone = disabledTypes.contains(videoType);
      boolean audioSelectionNone = disabledTypes.contains(1);
      List<Tracks.Group> groups = trackGroups.getGroups();
      // The loop only searches for a video group; if one exists, the video disable button is added
      // before any video track rows.
      hasVideo: {
         if (!groups.isEmpty()) {
            Iterator iterator = groups.iterator();
            do {
               if (!iterator.hasNext()) {
                  break hasVideo;
               }
            } while (((Tracks.Group)iterator.next()).getType() != 2);
            videoOptions.addView(this.createOptionButton(videoOptions, context.getString(R.string.player_track_disable), videoSelectionNone, new SessionModeAction(this, 0)));
         }
      }

      int size = groups.size();
      int videoIndex = 0;
      int audioIndex = 0;
      int textIndex = 0;

      for (int g = 0; g < size; g++) {
         Tracks.Group group = groups.get(g);
         int trackType = group.getType();
         int trackCount = group.length;
         if (trackType == 2) {
            for (int i = 0; i < trackCount; i++) {
               if (group.isTrackSupported(i)) {
                  // A row is checked only when its type is enabled, its group is selected and this
                  // track within the group is selected.
                  boolean selected = !videoSelectionNone && group.isSelected() && group.isTrackSelected(i);
                  videoOptions.addView(this.createOptionButton(
                     videoOptions,
                     trackDescription(videoIndex, group.getTrackFormat(i)),
                     selected,
                     new PlaybackLambda(this, g, i, 0)
                  ));
                  videoIndex++;
               }
            }
         } else if (trackType == 1) {
            // The audio disable button is added when the first audio group is reached, so it sits
            // above every audio row.
            if (audioIndex == 0) {
               audioOptions.addView(this.createOptionButton(audioOptions, context.getString(R.string.player_track_disable), audioSelectionNone, new SessionModeAction(this, 1)));
            }

            for (int i = 0; i < trackCount; i++) {
               if (group.isTrackSupported(i)) {
                  Format format = group.getTrackFormat(i);
                  audioIndex++;
                  String rawCodec = format.codecs;
                  String first;
                  String codec;
                  if (rawCodec == null || (first = StringsKt.trim(StringsKt.substringBefore(rawCodec, ',', rawCodec)).toString()) == null
                        || StringsKt.isBlank(codec = first.toLowerCase(Locale.ROOT))) {
                     codec = "N/A";
                  }

                  int bitRate = format.bitrate;
                  // For codecs "mp4a.40.2", bitrate 128000, sample rate 48000 and language es-419,
                  // the row reads "1, AUDIO, mp4a.40.2, 128 kb/s, 48000 Hz, es-419".
                  String bitRateText = bitRate > 0 ? bitRate / 1000 + " kb/s" : "N/A";
                  int sampleRate = format.sampleRate;
                  String sampleRateText = sampleRate > 0 ? sampleRate + " Hz" : "N/A";
                  String lang = trackLanguageName(format);
                  if (lang == null) {
                     lang = "N/A";
                  }

                  boolean selected = !audioSelectionNone && group.isSelected() && group.isTrackSelected(i);
                  audioOptions.addView(this.createOptionButton(
                     audioOptions,
                     audioIndex + ", AUDIO, " + codec + ", " + bitRateText + ", " + sampleRateText + ", " + lang,
                     selected,
                     new PlaybackLambda(this, g, i, 1)
                  ));
               }
            }
         } else if (trackType == 3) {
            for (int i = 0; i < trackCount; i++) {
               if (group.isTrackSupported(i)) {
                  Format format = group.getTrackFormat(i);
                  textIndex++;
                  // With a codec string the first entry is used as with audio; when codecs is null
                  // the name is worked out from the sample MIME type below.
                  String rawCodecString = format.codecs;
                  String first;
                  String codecText;
                  if (rawCodecString != null && (first = StringsKt.trim(StringsKt.substringBefore(rawCodecString, ',', rawCodecString)).toString()) != null) {
                     codecText = first.toLowerCase(Locale.ROOT);
                     if (StringsKt.isBlank(codecText)) {
                        codecText = "N/A";
                     }
                  } else {
                     String name;
                     if (rawCodecString != null) {
                        name = StringsKt.trim(StringsKt.substringBefore(rawCodecString, ',', rawCodecString)).toString();
                     } else {
                        name = null;
                     }
                     if (name == null) {
                        name = "";
                     }

                     if (!StringsKt.isBlank(name)) {
                        Locale locale = Locale.ROOT;
                        if (StringsKt.startsWith(name.toLowerCase(locale), "ec-3", false)) {
                           name = "E-AC-3";
                        } else if (StringsKt.startsWith(name.toLowerCase(locale), "ac-3", false)) {
                           name = "AC-3";
                        } else if (StringsKt.startsWith(name.toLowerCase(locale), "mp4a", false)) {
                           name = "AAC";
                        }
                     } else {
                        String rawMimeType = format.sampleMimeType;
                        String mimeType;
                        if (rawMimeType != null) {
                           mimeType = rawMimeType.toLowerCase(Locale.ROOT);
                        } else {
                           mimeType = null;
                        }
                        if (mimeType == null) {
                           mimeType = "";
                        }

                        // Derive a short codec name from the MIME type
                        if (StringsKt.contains(mimeType, "eac3", false) || StringsKt.contains(mimeType, "ec-3", false)) {
                           name = "E-AC-3";
                        } else if (StringsKt.contains(mimeType, "ac3", false) || StringsKt.contains(mimeType, "ac-3", false)) {
                           name = "AC-3";
                        } else if (!StringsKt.contains(mimeType, "mp4a", false) && !mimeType.equals("audio/mp4")
                              && !mimeType.equals("audio/aac")) {
                           if (StringsKt.contains(mimeType, "vtt", false)) {
                              name = "VTT";
                           } else if (!StringsKt.contains(mimeType, "subrip", false) && !StringsKt.contains(mimeType, "srt", false)) {
                              if (!StringsKt.isBlank(mimeType)) {
                                 // Any other MIME type shows its subtype, so
                                 // "application/ttml+xml" becomes "TTML+XML", which the line after
                                 // the chain lowercases to "ttml+xml".
                                 name = StringsKt.substringAfterLast(mimeType, '/', mimeType).toUpperCase(Locale.ROOT);
                              } else {
                                 name = null;
                              }
                           } else {
                              name = "SRT";
                           }
                        } else {
                           name = "AAC";
                        }
                     }

                     if (name != null) {
                        codecText = name.toLowerCase(Locale.ROOT);
                     } else {
                        codecText = "N/A";
                     }
                  }

                  String lang = trackLanguageName(format);
                  if (lang == null) {
                     lang = "N/A";
                  }

                  // Subtitle selection follows subtitlesOff rather than the disabled-type set used
                  // for video and audio.
                  boolean selected = !this.subtitlesOff && group.isSelected() && group.isTrackSelected(i);
                  subtitleOptions.addView(this.createOptionButton(
                     subtitleOptions,
                     textIndex + ", SUBTITLE, " + codecText + ", N/A, N/A, " + lang,
                     selected,
                     new PlaybackLambda(this, g, i, 2)
                  ));
               }
            }
         }
      }

      // Without video track groups, list the current video format as the only option
      fallbackVideo: {
         // When the track list has no video rows, the playing format is shown as one checked row
         // whose click does nothing; its height comes from the current format or, failing that,
         // from the video size. If neither reports a height, the video section stays hidden.
         if (videoIndex == 0) {
            ExoPlayer current = this.player;
            if (current == null) {
               videoIndex = 0;
            } else {
               Format videoFormat = current.getVideoFormat();
               int height;
               if (videoFormat == null || (height = videoFormat.height) <= 0) {
                  if (current.getVideoSize().height <= 0) {
                     videoIndex = 0;
                     break fallbackVideo;
                  }
                  height = current.getVideoSize().height;
               }
               if (videoFormat == null) {
                  // A format built only from a height has no width, codec or pixel ratio, so
                  // trackDescription prints "0, VIDEO, N/A, N/A, N/A [SAR 1:1]".
                  videoFormat = new Format.Builder().setHeight(height).build();
               }
               videoOptions.addView(this.createOptionButton(videoOptions, trackDescription(0, videoFormat), true, (Function0<Unit>) () -> Unit.INSTANCE));
               videoIndex = 1;
            }
         }
      }

      videoSection.setVisibility(videoIndex > 0 ? View.VISIBLE : View.GONE);
      videoHeader.setVisibility(View.GONE);
      audioHeader.setVisibility(audioIndex == 0 ? View.VISIBLE : View.GONE);
      if (textIndex > 0) {
         // Inserted at index 0 so the disable entry heads the subtitle list, and only when at
         // least one subtitle row exists.
         subtitleOptions.addView(this.createOptionButton(subtitleOptions, context.getString(R.string.player_track_disable), this.subtitlesOff, new SessionModeAction(this, 2)), 0);
      }

      subtitleHeader.setVisibility(textIndex == 0 ? View.VISIBLE : View.GONE);
      // Posting defers the follow-up until after the new buttons are attached, and only while the
      // panel is open.
      if (binding.vodSettingsOverlay.getVisibility() == View.VISIBLE) {
         binding.vodSettingsContent.settingsContainer.post(new PlayerActionRunnable(this, 5));
      }
   }

   /**
    * Queues a hide 5000 ms later, replacing any earlier one. Nothing is queued while locked or
    * while the settings or info overlay is open, so the controls stay up behind those panels.
    */
   public final void scheduleHideControls() {
      this.cancelHideControls();
      if (!this.controlsLocked) {
         ActivityMoviePlayerBinding binding = this.binding;
         if (binding.vodSettingsOverlay.getVisibility() != View.VISIBLE
            && binding.vodInfoOverlay.getVisibility() != View.VISIBLE) {
            PlayerActionRunnable hideRunnable = this.hideControlsRunnable = new PlayerActionRunnable(this, 0);
            this.handler.postDelayed(hideRunnable, 5000L);
         }
      }
   }

   /**
    * Jumps by deltaMs, clamped to 0 through the duration, and shows the centre hint; nothing
    * happens when getDuration returns 0. For example at 10 s a delta of -30000 seeks to 0 and the
    * hint reads "[ -00:30 ]".
    */
   public final void seekBy(long deltaMs) {
      ExoPlayer activePlayer = this.player;
      if (activePlayer != null) {
         long totalMs = this.getDuration(activePlayer);
         if (totalMs > 0L) {
            long target = RangesKt.coerceIn(activePlayer.getCurrentPosition() + deltaMs, 0L, totalMs);
            (activePlayer).seekTo(target);
            String sign = deltaMs >= 0L ? "+" : "-";
            long absSeconds = Math.abs(deltaMs) / 1000;
            ActivityMoviePlayerBinding binding = this.binding;
            binding.vodSeekCenterTime.setText(formatTime(target));
            TextView deltaView = binding.vodSeekCenterDelta;
            long secondsPerMinute = 60;
            long minutes = absSeconds / secondsPerMinute;
            long seconds = absSeconds % secondsPerMinute;
            String deltaText;
            // Minutes appear only from 60 s on: a delta of 90000 ms gives 1 minute and 30 seconds,
            // shown as "[ +01:30 ]".
            if (minutes > 0L) {
               deltaText = String.format("%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
            } else {
               deltaText = String.format("00:%02d", Arrays.copyOf(new Object[]{seconds}, 1));
            }

            deltaView.setText("[ " + sign + deltaText + " ]");
            binding.vodSeekCenterHint.setVisibility(View.VISIBLE);
            binding.vodSeekHint.setVisibility(View.GONE);
            if (this.seekHideRunnable != null) {
               this.handler.removeCallbacks(this.seekHideRunnable);
            }

            // The centre hint is hidden 1200 ms after the last seek; each new seek removes the
            // earlier runnable first so the delay restarts.
            this.seekHideRunnable = new PlayerActionRunnable(this, 1);
            this.handler.postDelayed(this.seekHideRunnable, 1200L);
            this.showControls(true);
         }
      }
   }

   /**
    * Outside TV mode (ViewFinder.isTelevision false) the seek-row play button is hidden and
    * unfocusable, so up from the seekbar and down from the top row go straight between the seekbar
    * and the top buttons.
    */
   public final void updateFocusLinks() {
      boolean isTv = ViewFinder.isTelevision(this.activity);
      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodSeekPlayPause.setVisibility(isTv ? View.VISIBLE : View.GONE);
      binding.vodSeekPlayPause.setFocusable(isTv);
      if (!isTv) {
         View seekbar = binding.vodSeekbar;
         View backButton = binding.vodBtnBack;
         seekbar.setNextFocusUpId(backButton.getId());
         backButton.setNextFocusDownId(seekbar.getId());
         binding.vodBtnLock.setNextFocusDownId(seekbar.getId());
         binding.vodCastButton.setNextFocusDownId(seekbar.getId());
         binding.vodBtnTopSettings.setNextFocusDownId(seekbar.getId());
      }
   }

   /**
    * Controls return with auto-hide only when playback is running; in TV mode focus goes back to
    * the settings button that opened the panel.
    */
   public final void hideSettingsMenu() {
      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodSettingsOverlay.setVisibility(View.GONE);
      ExoPlayer current = this.player;
      this.showControls(current != null && (current).isPlaying());
      if (ViewFinder.isTelevision(this.activity)) {
         binding.vodBtnTopSettings.requestFocus();
      }
   }

   /**
    * Returns true when the key was consumed. The order of checks sets the priority: lock, settings
    * panel, info panel, next-episode panel, then playback keys. The key codes are Android KeyEvent
    * constants: 4 back, 111 escape, 19 to 22 up, down, left, right, 23 centre, 66 enter, 160
    * numpad enter, 62 space, 85 play/pause, 126 play, 127 pause, 89 rewind and 90 fast forward.
    */
   public final boolean handleKeyEvent(KeyEvent event) {
      ActivityMoviePlayerBinding binding = this.binding;
      // Only centre or enter unlocks; other keys are swallowed while the lock overlay is shown and
      // passed on otherwise.
      if (this.controlsLocked) {
         if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            this.unlockControls();
            return true;
         }

         // While locked, keys are consumed only when the lock overlay is shown
         return binding.vodScreenLockOverlay.getVisibility() == View.VISIBLE;
      }

      Activity activity = this.activity;
      if (binding.vodSettingsOverlay.getVisibility() == View.VISIBLE) {
         if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
         }

         // Back and escape close the panel on every device; the remaining panel navigation applies
         // only in TV mode.
         if (event.getKeyCode() == 4 || event.getKeyCode() == 111) {
            this.hideSettingsMenu();
            return true;
         }

         if (!ViewFinder.isTelevision(activity)) {
            return false;
         }

         ArrayList<View> items = this.getFocusableItems();
         if (items.isEmpty()) {
            return false;
         }

         int focusedIndex = -1;
         int index = 0;
         for (View view : items) {
            if (view.hasFocus()) {
               focusedIndex = index;
               break;
            }
            index++;
         }

         // When no item has focus, navigation starts from the last remembered index, clamped to
         // the current list, which may have shrunk since populateSettings ran.
         if (focusedIndex < 0) {
            focusedIndex = RangesKt.coerceIn(this.lastFocusIndex, 0, CollectionsKt.getLastIndex(items));
         }

         // Up and down move one item and stop at either end instead of wrapping, for example index
         // 0 stays 0 on up.
         switch (event.getKeyCode()) {
            case 19: {
               int previous = focusedIndex - 1;
               this.lastFocusIndex = previous >= 0 ? previous : 0;
               this.focusView(items.get(this.lastFocusIndex));
               return true;
            }
            case 20: {
               int next = focusedIndex + 1;
               int last = CollectionsKt.getLastIndex(items);
               if (next > last) {
                  next = last;
               }

               this.lastFocusIndex = next;
               this.focusView(items.get(next));
               return true;
            }
            // Left and right re-focus the current item, which keeps focus inside the panel instead
            // of letting it leave sideways.
            case 21:
            case 22:
               this.focusView(items.get(focusedIndex));
               return true;
            case 23:
            case 66:
            case 160:
               items.get(focusedIndex).performClick();
               return true;
            default:
               return false;
         }
      }

      // Back or escape closes the info panel; other keys fall through to the checks below.
      if (binding.vodInfoOverlay.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN
         && (event.getKeyCode() == 4 || event.getKeyCode() == 111)) {
         binding.vodInfoOverlay.setVisibility(View.GONE);
         ExoPlayer current = this.player;
         this.showControls(current != null && (current).isPlaying());
         return true;
      }

      // While the next-episode panel shows, every first key press is consumed: back cancels, up or
      // left focuses cancel, down or right focuses play, and enter acts on whichever of the two
      // has focus.
      if (binding.vodNextEpisodeOverlay.getVisibility() == View.VISIBLE) {
         if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            View cancelButton = binding.vodNextEpisodeCancel;
            switch (event.getKeyCode()) {
               case 4:
               case 111:
                  this.closeOverlay();
                  return true;
               case 19:
               case 21:
                  cancelButton.requestFocus();
                  return true;
               case 20:
               case 22:
                  binding.vodNextEpisodePlay.requestFocus();
                  return true;
               case 23:
               case 66:
                  if (cancelButton.hasFocus()) {
                     this.closeOverlay();
                     return true;
                  }

                  this.dismissSettings();
                  return true;
               default:
                  return true;
            }
         }

         // Repeated and key-up events are consumed too when they are presses, so held keys never
         // reach playback while the panel is up.
         return event.getAction() == KeyEvent.ACTION_DOWN;
      }

      boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
      boolean up = event.getAction() == KeyEvent.ACTION_UP;
      View seekbar = binding.vodSeekbar;
      switch (event.getKeyCode()) {
         case 4:
         case 111:
            // Back hides visible controls; with controls already hidden, false lets the activity
            // handle back.
            if (down) {
               if (this.controlsVisible) {
                  this.hideControls(false);
                  return true;
               }

               return false;
            }
            break;
         // Play and pause set playWhenReady directly and show controls with or without auto-hide;
         // space and the play/pause key toggle. Repeats are ignored so a held key toggles once.
         case 62:
         case 85:
         case 126:
         case 127:
            if (down && event.getRepeatCount() == 0) {
               int mediaKey = event.getKeyCode();
               if (mediaKey == 126) {
                  Player current = this.player;
                  if (current != null) {
                     current.setPlayWhenReady(true);
                  }

                  this.showControls(true);
                  return true;
               }

               if (mediaKey == 127) {
                  Player current = this.player;
                  if (current != null) {
                     current.setPlayWhenReady(false);
                  }

                  this.showControls(false);
                  return true;
               }

               this.togglePlayPause();
               return true;
            }
            break;
         // Centre or enter toggles playback only while the controls are hidden; when they are
         // visible the key falls through to the focused button.
         case 23:
         case 66:
            if (!this.controlsVisible && down && event.getRepeatCount() == 0) {
               this.togglePlayPause();
               return true;
            }
            break;
         // In TV mode up moves from the seekbar to the seek-row play button, or to back when that
         // button is hidden, from that button to back, and from the bottom row to the seekbar,
         // restarting the hide timer each time.
         case 19:
            if (down && this.controlsVisible && ViewFinder.isTelevision(activity)) {
               View backButton = binding.vodBtnBack;
               View seekPlayPause = binding.vodSeekPlayPause;
               if (seekbar.hasFocus()) {
                  if (seekPlayPause.getVisibility() == View.VISIBLE) {
                     seekPlayPause.requestFocus();
                  } else {
                     backButton.requestFocus();
                  }

                  this.scheduleHideControls();
                  return true;
               }

               if (seekPlayPause.hasFocus()) {
                  backButton.requestFocus();
                  this.scheduleHideControls();
                  return true;
               }

               View currentFocus = activity.getCurrentFocus();
               if (currentFocus != null
                  && (
                     currentFocus.equals(binding.vodBtnInfo)
                        || currentFocus.equals(binding.vodBtnAspect)
                        || currentFocus.equals(binding.vodBtnSpeed)
                        || currentFocus.equals(binding.vodBtnPrev)
                        || currentFocus.equals(binding.vodBtnNext)
                  )) {
                  seekbar.requestFocus();
                  this.scheduleHideControls();
                  return true;
               }
            }
            break;
         // Down on hidden controls reveals them with auto-hide and focuses the seekbar in TV mode
         // or the centre play button elsewhere.
         case 20:
            if (down && !this.controlsVisible) {
               this.showControls(true);
               if (ViewFinder.isTelevision(activity)) {
                  seekbar.requestFocus();
                  return true;
               }

               binding.vodCenterPlayPause.requestFocus();
               return true;
            }
            break;
         // On hidden controls the first left or rewind press shows the chrome without auto-hide,
         // focuses the seekbar and starts a backward hold-to-seek; the matching key-up is handled
         // on the next event, when the controls are visible.
         case 21:
         case 89:
            if (!this.controlsVisible) {
               if (down && event.getRepeatCount() == 0) {
                  this.showControls(false);
                  seekbar.requestFocus();
                  this.startSeek(-1);
                  return true;
               }
               break;
            }

            // With controls visible the seek runs only while the seekbar has focus: press starts
            // it, release commits it through finishSeek(true).
            if (seekbar.hasFocus()) {
               if (down && event.getRepeatCount() == 0) {
                  this.startSeek(-1);
                  return true;
               }

               if (up) {
                  this.finishSeek(true);
                  return true;
               }
            }
            break;
         case 22:
         case 90:
            if (!this.controlsVisible) {
               if (down && event.getRepeatCount() == 0) {
                  this.showControls(false);
                  seekbar.requestFocus();
                  this.startSeek(1);
                  return true;
               }
               break;
            }

            if (seekbar.hasFocus()) {
               if (down && event.getRepeatCount() == 0) {
                  this.startSeek(1);
                  return true;
               }

               if (up) {
                  this.finishSeek(true);
                  return true;
               }
            }
            break;
         default:
            break;
      }

      // Any left, right, rewind or fast-forward release not handled above still commits a running
      // seek, for example when focus left the seekbar during the hold; with no seek running
      // finishSeek only restarts the hide timer.
      if (up
         && (
            event.getKeyCode() == 21
               || event.getKeyCode() == 22
               || event.getKeyCode() == 89
               || event.getKeyCode() == 90
         )) {
         this.finishSeek(true);
      }

      // Any other first press while controls are visible restarts the 5 s hide timer, so user
      // activity keeps them up.
      if (this.controlsVisible && down && event.getRepeatCount() == 0) {
         this.scheduleHideControls();
      }

      return false;
   }

   /**
    * Hides the chrome unless an overlay is open; force skips that check. A running hold-to-seek is
    * dropped without seeking.
    */
   public final void hideControls(boolean force) {
      ActivityMoviePlayerBinding binding = this.binding;
      if (force
         || binding.vodSettingsOverlay.getVisibility() != View.VISIBLE && binding.vodInfoOverlay.getVisibility() != View.VISIBLE) {
         this.cancelHideControls();
         this.controlsVisible = false;
         binding.vodPlayerChrome.setVisibility(View.GONE);
         binding.vodCenterControls.setVisibility(View.GONE);
         this.hideExtraOverlays();
         this.finishSeek(false);
         // In TV mode focus is cleared from the hidden chrome and moved to the player view, which
         // is made focusable for this, so key events still have a focused target.
         if (ViewFinder.isTelevision(this.activity)) {
            View focused = binding.vodPlayerChrome.findFocus();
            if (focused != null) {
               focused.clearFocus();
            }

            View playerView = binding.playerView;
            playerView.setFocusable(true);
            playerView.requestFocus();
         }
      }
   }

   /**
    * Does nothing outside touch mode (ViewFinder.isTouchScreen false), where these views are never
    * shown by showControls.
    */
   public final void hideExtraOverlays() {
      if (!ViewFinder.isTouchScreen(this.activity)) {
         return;
      }

      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodPlayerInnerIcons.setVisibility(View.GONE);
      binding.vodSideBrightness.setVisibility(View.GONE);
      binding.vodSideVolume.setVisibility(View.GONE);
   }

   /**
    * Media3 reports an unknown duration as C.TIME_UNSET, which is negative, so only positive
    * values count. The order is player duration, then content duration, then fallbackDurationMs,
    * then 0; for example a stream with both durations unset and a fallback of 0 returns 0, which
    * makes seekBy do nothing.
    */
   public final long getDuration(Player playbackStatus) {
      long duration = playbackStatus.getDuration();
      if (duration > 0L) {
         return duration;
      }

      long contentDuration = (playbackStatus).getContentDuration();
      if (contentDuration > 0L) {
         return contentDuration;
      }

      Long fallback = this.fallbackDurationMs;
      if (fallback.longValue() <= 0L) {
         fallback = null;
      }

      if (fallback != null) {
         return fallback;
      }

      return 0L;
   }

   /**
    * Queues runnable code 3 for 1200 ms later, replacing an earlier one so only the latest delay
    * counts.
    */
   public final void scheduleSeekHide() {
      if (this.hintHideRunnable != null) {
         this.handler.removeCallbacks(this.hintHideRunnable);
      }

      this.hintHideRunnable = new PlayerActionRunnable(this, 3);
      this.handler.postDelayed(this.hintHideRunnable, 1200L);
   }

   /**
    * Display aspect is width times pixel ratio over height; for 720 by 576 with a pixel ratio near
    * 1.4222 this gives about 1.778. Null means the size is not known yet, which Media3 reports as
    * zero width or height.
    */
   public final Float getAspectRatio() {
      Player activePlayer = this.player;
      if (activePlayer != null) {
         VideoSize videoSize = activePlayer.getVideoSize();
         if (videoSize != null) {
            int width = videoSize.width;
            if (width != 0) {
               int height = videoSize.height;
               if (height != 0) {
                  return width * videoSize.pixelWidthHeightRatio / height;
               }
            }
         }
      }

      return null;
   }

   /**
    * Only in TV mode. Right from the speed button goes to previous if shown, else next, else back
    * to speed itself; previous links left to speed and right to next or itself; next links left to
    * previous or speed. This keeps focus off hidden buttons.
    */
   public final void updateSeekFocus(boolean hasPrev, boolean hasNext) {
      if (ViewFinder.isTelevision(this.activity)) {
         ActivityMoviePlayerBinding binding = this.binding;
         int postId = binding.vodBtnSpeed.getId();
         if (hasPrev) {
            postId = binding.vodBtnPrev.getId();
         } else if (hasNext) {
            postId = binding.vodBtnNext.getId();
         }

         binding.vodBtnSpeed.setNextFocusRightId(postId);
         if (hasPrev) {
            binding.vodBtnPrev.setNextFocusLeftId(binding.vodBtnSpeed.getId());
            binding.vodBtnPrev.setNextFocusRightId(hasNext ? binding.vodBtnNext.getId() : binding.vodBtnPrev.getId());
         }

         if (hasNext) {
            binding.vodBtnNext.setNextFocusLeftId(hasPrev ? binding.vodBtnPrev.getId() : binding.vodBtnSpeed.getId());
         }
      }
   }

   /**
    * Does nothing when not locked; otherwise removes the lock overlay, restores the unlocked icon
    * and shows controls, with auto-hide only while playing.
    */
   public final void unlockControls() {
      if (this.controlsLocked) {
         this.controlsLocked = false;
         ActivityMoviePlayerBinding binding = this.binding;
         binding.vodScreenLockOverlay.setVisibility(View.GONE);
         binding.vodBtnLock.setImageResource(R.drawable.hp_unlocked);
         ExoPlayer current = this.player;
         this.showControls(current != null && (current).isPlaying());
      }
   }

   public final void updateTimeLabels(long position, long duration) {
      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodTimeElapsed.setText(formatTime(position));
      binding.vodTimeTotal.setText(formatTime(duration));
   }

   /**
    * Hiding clears every control, hint, overlay and the loading spinner; passing false only clears
    * the flag, so the controls come back on the next showControls call.
    */
   public final void setPlaybackHidden(boolean hidden) {
      this.controlsSuppressed = hidden;
      if (hidden) {
         this.cancelHideControls();
         if (this.hintHideRunnable != null) {
            this.handler.removeCallbacks(this.hintHideRunnable);
         }

         this.controlsVisible = false;
         ActivityMoviePlayerBinding binding = this.binding;
         binding.vodPlayerChrome.setVisibility(View.GONE);
         binding.vodCenterControls.setVisibility(View.GONE);
         binding.vodPlayerInnerIcons.setVisibility(View.GONE);
         binding.vodSideBrightness.setVisibility(View.GONE);
         binding.vodSideVolume.setVisibility(View.GONE);
         binding.vodVolumeBox.setVisibility(View.GONE);
         binding.vodBrightnessBox.setVisibility(View.GONE);
         binding.vodAspectHint.setVisibility(View.GONE);
         binding.vodSeekCenterHint.setVisibility(View.GONE);
         binding.vodSeekHint.setVisibility(View.GONE);
         binding.vodSettingsOverlay.setVisibility(View.GONE);
         binding.vodInfoOverlay.setVisibility(View.GONE);
         binding.vodNextEpisodeOverlay.setVisibility(View.GONE);
         binding.vodScreenLockOverlay.setVisibility(View.GONE);
         binding.playerLoading.setVisibility(View.GONE);
         this.hideExtraOverlays();
      }
   }

   /**
    * Order is video rows, audio rows, subtitle rows, then the subtitle size row when shown;
    * handleKeyEvent and restoreFocus rely on this order for up and down navigation.
    */
   public final ArrayList<View> getFocusableItems() {
      OverlayLivePlayerSettingsContentBinding content = this.binding.vodSettingsContent;
      ArrayList<View> items = new ArrayList<>();
      items.addAll(focusableChildren(content.videoOptions));
      items.addAll(focusableChildren(content.audioOptions));
      items.addAll(focusableChildren(content.subtitleOptions));
      View settingsRoot = content.subtitleSizeRow;
      if (settingsRoot.isShown()) {
         items.add(settingsRoot);
      }

      return items;
   }

   /**
    * Any queued countdown runnable is cancelled and the next-episode overlay hidden before the new
    * callbacks are stored. Passing nulls, as release does, clears the pending action.
    */
   public final void setPendingAction(String messageHtml, String messageArg, Function0 action, Function0 dismissAction) {
      this.cancelPendingAction();
      this.pendingSubtitle = messageHtml;
      this.pendingTitle = messageArg;
      this.onPendingAction = action;
      this.onPendingDismiss = dismissAction;
      this.hasPendingAction = messageHtml != null && !StringsKt.isBlank(messageHtml) && action != null;
      this.actionPending = false;
   }

   /**
    * Ignores a group index outside the current track list. Audio is re-enabled before the override
    * is set, and setOverrideForType replaces any earlier override for the same track type.
    */
   public final void selectTrack(int groupIndex, int trackIndex) {
      Player activePlayer = this.player;
      if (activePlayer != null) {
         Tracks.Group group = (Tracks.Group)CollectionsKt.getOrNull(activePlayer.getCurrentTracks().getGroups(), groupIndex);
         if (group != null) {
            TrackSelectionParameters parameters = activePlayer.getTrackSelectionParameters();
            TrackSelectionParameters.Builder builder = parameters.buildUpon();
            builder.setTrackTypeDisabled(1, false);
            builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex));
            activePlayer.setTrackSelectionParameters(builder.build());
         }
      }
   }

   /**
    * Focusability follows visibility so hidden buttons cannot take focus, and the D-pad links are
    * then rebuilt for the new set.
    */
   public final void setSeekButtonsVisible(boolean showPrev, boolean showNext) {
      ActivityMoviePlayerBinding binding = this.binding;
      binding.vodBtnPrev.setVisibility(showPrev ? View.VISIBLE : View.GONE);
      binding.vodBtnNext.setVisibility(showNext ? View.VISIBLE : View.GONE);
      binding.vodBtnPrev.setFocusable(showPrev);
      binding.vodBtnNext.setFocusable(showNext);
      this.updateSeekFocus(showPrev, showNext);
   }

   /**
    * Always removes the queued step runnable. With commit set and a seek in progress it seeks to
    * the origin plus or minus the accumulated offset, clamped to the duration: for origin 50,000
    * ms, offset 60,000 ms and duration 100,000 ms, backward gives 0 and forward gives 100,000.
    */
   public final void finishSeek(boolean commit) {
      if (this.pendingSeekRunnable != null) {
         this.handler.removeCallbacks(this.pendingSeekRunnable);
      }

      this.pendingSeekRunnable = null;
      if (this.seekDirection != 0 && commit) {
         Player activePlayer = this.player;
         if (activePlayer == null) {
            return;
         }

         // Unlike getDuration this reads only the player's own duration, so with an unknown length
         // the method returns here without seeking.
         long durationMs = activePlayer.getDuration();
         Long total = durationMs > 0L ? durationMs : null;
         if (total == null) {
            return;
         }

         long totalMs = total;
         long target = 0L;
         if (this.seekDirection < 0) {
            long rewound = this.seekOriginPosition - this.seekOffsetMs;
            if (rewound >= 0L) {
               target = rewound;
            }
         } else {
            long forwarded = this.seekOriginPosition + this.seekOffsetMs;
            if (forwarded <= totalMs) {
               totalMs = forwarded;
            }
            target = totalMs;
         }

         (activePlayer).seekTo(target);
      }

      this.seekDirection = 0;
      this.seeking = false;
      // Restarts the hide timer that startSeek cancelled, so controls fade again after the seek
      // ends.
      if (this.controlsVisible) {
         this.scheduleHideControls();
      }
   }

   /**
    * Flips playWhenReady rather than calling play or pause, then shows controls with auto-hide
    * only when isPlaying is true after the flip.
    */
   public final void togglePlayPause() {
      Player activePlayer = this.player;
      if (activePlayer == null) {
         return;
      }

      Player engine = activePlayer;
      activePlayer.setPlayWhenReady(!engine.getPlayWhenReady());
      this.showControls(engine.isPlaying());
   }

   /**
    * Drops any earlier seek without committing, records the start position, zeroes the offset and
    * cancels auto-hide so the controls stay up during the hold. The step runnable is posted
    * without delay so the first step runs on the next main-thread pass.
    */
   public final void startSeek(int direction) {
      this.finishSeek(false);
      Player activePlayer = this.player;
      if (activePlayer == null) {
         return;
      }

      this.seekDirection = direction;
      this.seekOriginPosition = activePlayer.getCurrentPosition();
      this.seekOffsetMs = 0L;
      this.seeking = true;
      this.cancelHideControls();
      SeekStepRunnable r = this.pendingSeekRunnable = new SeekStepRunnable(this, activePlayer, direction, 4);
      this.handler.post(r);
   }

   /**
    * Builds one settings row; the label passed here is also the text restoreFocus compares
    * against, so focus returns to the first row in a group carrying that exact text.
    */
   public final RadioButton createOptionButton(
      RadioGroup parent,
      String label,
      boolean selected,
      Function0 onClick
   ) {
      RadioButton option = new RadioButton(this.activity);
      option.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
      option.setText(label);
      option.setChecked(selected);
      option.setPadding(this.dp(10), this.dp(10), this.dp(10), this.dp(10));
      // -1 is 0xFFFFFFFF, opaque white, used for both the text and the radio circle tint.
      option.setTextColor(-1);
      option.setTextSize(18.0F);
      option.setButtonTintList(ColorStateList.valueOf(-1));
      option.setFocusable(true);
      option.setFocusableInTouchMode(true);
      option.setBackgroundResource(R.drawable.bg_live_settings_option_focus);
      option.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
      option.setOnClickListener(new OptionClickListener(option, this, parent, label, onClick));
      return option;
   }

   /**
    * Does nothing while suppressed or locked. If the settings panel is open, the chrome is hidden
    * instead and the panel raised, so the panel is never covered. Otherwise the chrome appears,
    * the centre controls only outside TV mode, and in touch mode the side bars are synced with the
    * current volume and window brightness.
    */
   public final void showControls(boolean autoHide) {
      if (!this.controlsSuppressed && !this.controlsLocked) {
         ActivityMoviePlayerBinding binding = this.binding;
         if (binding.vodSettingsOverlay.getVisibility() == View.VISIBLE) {
            this.hideOverlays();
            binding.vodSettingsOverlay.bringToFront();
            return;
         }

         this.controlsVisible = true;
         View chrome = binding.vodPlayerChrome;
         chrome.setVisibility(View.VISIBLE);
         LatinChannelActivity activity = this.activity;
         boolean isTv = ViewFinder.isTelevision(activity);
         View centerControls = binding.vodCenterControls;
         centerControls.setVisibility(!isTv ? View.VISIBLE : View.GONE);
         this.updateFocusLinks();
         boolean suppressed = this.controlsSuppressed;
         View innerIcons = binding.vodPlayerInnerIcons;
         if (!suppressed && ViewFinder.isTouchScreen(activity)) {
            innerIcons.setVisibility(View.VISIBLE);
            binding.vodSideBrightness.setVisibility(View.VISIBLE);
            binding.vodSideVolume.setVisibility(View.VISIBLE);
            // A max of at least 1 keeps the bar usable when the reported max is 0.
            AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int max = maxVolume < 1 ? 1 : maxVolume;
            ProgressBar volumeBar = binding.vodVolumeSeek;
            volumeBar.setMax(max);
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // A negative window brightness means no override is set, so the bar shows 50;
            // otherwise the value is clamped and scaled, with a floor of 1, so 0.004 shows as 1.
            float screenBrightness = activity.getWindow().getAttributes().screenBrightness;
            float brightness = screenBrightness < 0.0F ? 0.5F : RangesKt.coerceIn(screenBrightness, 0.0f, 1.0f);
            ProgressBar brightnessBar = binding.vodBrightnessSeek;
            brightnessBar.setMax(100);
            brightnessBar.setProgress(RangesKt.coerceIn((int)(brightness * 100.0F), 1, 100));
            chrome.bringToFront();
            innerIcons.bringToFront();
         }

         chrome.bringToFront();
         if (!isTv) {
            centerControls.bringToFront();
         }

         if (ViewFinder.isTouchScreen(activity)) {
            innerIcons.bringToFront();
         }

         // In TV mode the player view stops being focusable so D-pad focus stays on the visible
         // chrome.
         if (ViewFinder.isTelevision(activity)) {
            binding.playerView.setFocusable(false);
         }

         // Without auto-hide any queued hide is cancelled, so the controls stay up until something
         // hides them.
         if (autoHide) {
            this.scheduleHideControls();
            return;
         }

         this.cancelHideControls();
      }
   }

   public final void setAspectMode(AspectMode mode) {
      this.aspectMode = mode;
      ActivityMoviePlayerBinding binding = this.binding;
      AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)binding.playerView.findViewById(R.id.exo_content_frame);
      PlayerView playerView = binding.playerView;
      // Ordinal 0 is ORIGINAL. Fixed ratios are 16:9 (1.7777778) and 4:3 (1.3333334). Without a
      // known video size, the frame keeps its previous ratio.
      switch (mode.ordinal()) {
         case 0: {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            Number ratio = this.getAspectRatio();
            if (ratio != null) {
               float aspect = ratio.floatValue();
               if (contentFrame != null) {
                  contentFrame.setAspectRatio(aspect);
               }
            }
            break;
         }
         case 1:
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            if (contentFrame != null) {
               contentFrame.setAspectRatio(1.7777778F);
            }
            break;
         case 2:
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            if (contentFrame != null) {
               contentFrame.setAspectRatio(1.3333334F);
            }
            break;
         case 3:
            // FILL stretches the video to the view and ignores any ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            break;
         case 4: {
            // ZOOM fills the view by cropping, keeping the video's own ratio when it is known.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            Number ratio = this.getAspectRatio();
            if (ratio != null) {
               float aspect = ratio.floatValue();
               if (contentFrame != null) {
                  contentFrame.setAspectRatio(aspect);
               }
            }
            break;
         }
      }
   }

   /**
    * Attaches the player and sets up the whole control layer; the order matters. AppPrefs must
    * exist before the subtitle flag and the speed are read, the track parameters are set before
    * listeners are added, and showControls runs last, once every view is wired. A blank title
    * falls back to the movies string, and the info panel copies the title view's text.
    */
   public final void bindPlayer(ExoPlayer exoPlayer, String title, String overview) {
      this.player = exoPlayer;
      this.currentTitle = title;
      ActivityMoviePlayerBinding binding = this.binding;
      binding.playerView.setPlayer(exoPlayer);
      PlayerView playerView = binding.playerView;
      playerView.setUseController(false);
      playerView.post(new ActionRunnable(23, playerView));
      TextView titleView = binding.vodTitle;
      boolean blankTitle = StringsKt.isBlank(title);
      Context context = this.activity;
      titleView.setText(blankTitle ? context.getString(R.string.nav_movies) : title);
      binding.vodInfoTitle.setText(titleView.getText());
      binding.vodInfoPlot.setText(overview);
      // A new AppPrefs is created on every bind and replaces the previous one.
      AppPrefs appPrefs = new AppPrefs(context, 0);
      this.preferences = appPrefs;
      MathUtils.applyPreferences(playerView, appPrefs);
      // The preference defaults to true, so subtitles start enabled unless it was saved as false;
      // the disabled text type then matches this flag.
      this.subtitlesOff = !appPrefs.prefs.getBoolean("subtitle_active", true);
      this.autoTrackSelected = false;
      TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
      TrackSelectionParameters.Builder builder = parameters.buildUpon();
      // A copy of the tag array is passed so the player's preference list follows the array's
      // order.
      builder.setPreferredAudioLanguages(Arrays.copyOf(LATINO_LANGUAGE_TAGS, LATINO_LANGUAGE_TAGS.length));
      builder.setTrackTypeDisabled(3, this.subtitlesOff);
      exoPlayer.setTrackSelectionParameters(builder.build());
      View backButton = binding.vodBtnBack;
      backButton.setOnClickListener(new ControlClickListener(this, 14));
      View lockButton = binding.vodBtnLock;
      lockButton.setOnClickListener(new ControlClickListener(this, 2));
      View topSettingsButton = binding.vodBtnTopSettings;
      topSettingsButton.setOnClickListener(new ControlClickListener(this, 5));
      View unlockButton = binding.vodBtnUnlock;
      unlockButton.setOnClickListener(new ControlClickListener(this, 6));
      binding.vodScreenLockStrip.setOnClickListener(new ControlClickListener(this, 7));
      View infoButton = binding.vodBtnInfo;
      infoButton.setOnClickListener(new ControlClickListener(this, 8));
      View aspectButton = binding.vodBtnAspect;
      aspectButton.setOnClickListener(new ControlClickListener(this, 9));
      View speedButton = binding.vodBtnSpeed;
      speedButton.setOnClickListener(new ControlClickListener(this, 10));
      View prevButton = binding.vodBtnPrev;
      prevButton.setOnClickListener(new ControlClickListener(this, 11));
      View nextButton = binding.vodBtnNext;
      nextButton.setOnClickListener(new ControlClickListener(this, 12));
      binding.vodBtnRewind.setOnClickListener(new ControlClickListener(this, 15));
      binding.vodBtnForward.setOnClickListener(new ControlClickListener(this, 16));
      binding.vodBtnPlayPause.setOnClickListener(new ControlClickListener(this, 17));
      View seekPlayPause = binding.vodSeekPlayPause;
      seekPlayPause.setOnClickListener(new ControlClickListener(this, 18));
      View centerRewind = binding.vodCenterRewind;
      centerRewind.setOnClickListener(new ControlClickListener(this, 19));
      View centerForward = binding.vodCenterForward;
      centerForward.setOnClickListener(new ControlClickListener(this, 20));
      View centerPlayPause = binding.vodCenterPlayPause;
      centerPlayPause.setOnClickListener(new ControlClickListener(this, 21));
      binding.vodInfoOverlay.setOnClickListener(new ControlClickListener(this, 0));
      FrameLayout settingsOverlay = binding.vodSettingsOverlay;
      settingsOverlay.setOnClickListener(new ControlClickListener(this, 1));
      LinearLayout settingsPanel = binding.vodSettingsPanel;
      settingsPanel.setOnClickListener(new ConsumeClickListener(13));
      binding.vodNextEpisodeCancel.setOnClickListener(new ControlClickListener(this, 3));
      binding.vodNextEpisodePlay.setOnClickListener(new ControlClickListener(this, 4));
      SeekBar seekbar = binding.vodSeekbar;
      seekbar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this));
      // Every main control gets the same focus listener; in touch mode the controls also stop
      // taking focus on touch, so a tap triggers the click at once.
      for (View element : (List<View>)CollectionsKt.listOf(new View[]{
         backButton,
         lockButton,
         topSettingsButton,
         seekPlayPause,
         infoButton,
         aspectButton,
         speedButton,
         prevButton,
         centerRewind,
         centerPlayPause,
         centerForward,
         nextButton,
         seekbar,
         unlockButton
      })) {
         if (ViewFinder.isTouchScreen(context)) {
            element.setFocusableInTouchMode(false);
         }

         element.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
      }

      MediaRouteButton castButton = binding.vodCastButton;
      // In TV mode the centre controls are removed from focus and an explicit grid is built: top
      // row back, lock, cast, settings; then the seek-row play button; then the seekbar; then
      // info, aspect, speed and the episode buttons.
      if (ViewFinder.isTelevision(context)) {
         binding.vodCenterControls.setFocusable(false);
         centerRewind.setFocusable(false);
         centerPlayPause.setFocusable(false);
         centerForward.setFocusable(false);
         backButton.setNextFocusDownId(seekPlayPause.getId());
         lockButton.setNextFocusDownId(seekPlayPause.getId());
         castButton.setNextFocusDownId(seekPlayPause.getId());
         topSettingsButton.setNextFocusDownId(seekPlayPause.getId());
         seekPlayPause.setNextFocusUpId(backButton.getId());
         seekPlayPause.setNextFocusDownId(seekbar.getId());
         seekbar.setNextFocusUpId(seekPlayPause.getId());
         seekbar.setNextFocusDownId(infoButton.getId());
         infoButton.setNextFocusUpId(seekbar.getId());
         aspectButton.setNextFocusUpId(seekbar.getId());
         speedButton.setNextFocusUpId(seekbar.getId());
         prevButton.setNextFocusUpId(seekbar.getId());
         nextButton.setNextFocusUpId(seekbar.getId());
         infoButton.setNextFocusRightId(aspectButton.getId());
         aspectButton.setNextFocusLeftId(infoButton.getId());
         aspectButton.setNextFocusRightId(speedButton.getId());
         speedButton.setNextFocusLeftId(aspectButton.getId());
         backButton.setNextFocusRightId(lockButton.getId());
         lockButton.setNextFocusLeftId(backButton.getId());
         lockButton.setNextFocusRightId(castButton.getId());
         castButton.setNextFocusLeftId(lockButton.getId());
         castButton.setNextFocusRightId(topSettingsButton.getId());
         topSettingsButton.setNextFocusLeftId(castButton.getId());
         this.updateSeekFocus(prevButton.getVisibility() == View.VISIBLE, nextButton.getVisibility() == View.VISIBLE);
      }

      this.updateFocusLinks();
      // In touch mode touches on the player view are forwarded through TouchForwarder; the
      // GestureDetector is created once and reused if bindPlayer runs again.
      if (ViewFinder.isTouchScreen(context)) {
         binding.vodPlayerChrome.setClickable(false);
         if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(context, new GestureHandler(1, this));
         }

         playerView.setClickable(true);
         playerView.setOnTouchListener(new TouchForwarder(2, this));
      }

      if (ViewFinder.isTouchScreen(context)) {
         SeekBar brightnessSeek = binding.vodBrightnessSeek;
         brightnessSeek.setOnSeekBarChangeListener(new LevelSeekListener(new LevelChangeCallback(this, 0), this));
         binding.vodVolumeSeek.setOnSeekBarChangeListener(new LevelSeekListener(new LevelChangeCallback(this, 1), this));
      }

      // The route button is set up before the session listener is attached; release detaches the
      // listener.
      this.castController.setupRouteButton(castButton);
      this.castController.attachSessionListener();
      settingsOverlay.setFocusable(false);
      // Together with setFocusable(false), the option rows rather than their containers take
      // focus.
      settingsOverlay.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      settingsPanel.setFocusable(false);
      settingsPanel.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      OverlayLivePlayerSettingsContentBinding content = binding.vodSettingsContent;
      content.settingsScrollView.setFocusable(false);
      content.settingsScrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      FrameLayout settingsRoot = content.subtitleSizeRow;
      // setDefaultFocusHighlightEnabled exists from API 26.
      if (Build.VERSION.SDK_INT >= 26) {
         settingsRoot.setDefaultFocusHighlightEnabled(false);
      }

      settingsRoot.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
      settingsRoot.setOnClickListener(new ControlClickListener(this, 13));
      // An unknown saved label falls back to the "1x (Normal)" option; it is applied without
      // persist so the stored value is not rewritten on every bind.
      String savedSpeed = this.preferences.prefs.getString("pref.using_playback_speed", "1x (Normal)");
      this.playbackSpeedLabel = savedSpeed == null ? "1x (Normal)" : savedSpeed;
      SpeedOption speed = null;
      for (SpeedOption option : PLAYBACK_SPEEDS) {
         if (option.label.equals(this.playbackSpeedLabel)) {
            speed = option;
            break;
         }
      }

      if (speed == null) {
         Iterator<SpeedOption> iterator = PLAYBACK_SPEEDS.iterator();
         do {
            if (!iterator.hasNext()) {
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            speed = iterator.next();
         } while (!speed.label.equals("1x (Normal)"));
      }

      this.applyPlaybackSpeed(speed, false);
      this.setAspectMode(AspectMode.ORIGINAL);
      this.setSeekButtonsVisible(false, false);
      exoPlayer.addListener(new PlayerEventListener(this));
      // The ticker is posted immediately and kept so release can remove it.
      PlayerTicker ticker = this.autoHideRunnable = new PlayerTicker(this, 1);
      this.handler.post(ticker);
      this.showControls(true);
      // Without touch input the seekbar gets initial focus so the remote has a starting point.
      if (!ViewFinder.isTouchScreen(context)) {
         seekbar.requestFocus();
      }
   }

   /**
    * Removes the queued countdown runnable and hides the next-episode overlay; it does not touch
    * the stored callbacks.
    */
   public final void cancelPendingAction() {
      if (this.pendingRunnable != null) {
         this.handler.removeCallbacks(this.pendingRunnable);
      }

      this.pendingRunnable = null;
      this.binding.vodNextEpisodeOverlay.setVisibility(View.GONE);
   }

   /**
    * Same clean-up as dismissSettings, without its once-only guard, and it invokes
    * onPendingDismiss instead of onPendingAction.
    */
   public final void closeOverlay() {
      this.panelClosed = true;
      this.closeRequested = true;
      this.actionPending = false;
      this.cancelPendingAction();
      this.hasPendingAction = false;
      Function0 callback = this.onPendingDismiss;
      if (callback != null) {
         callback.invoke();
      }
   }

   /**
    * In TV mode it chains the settings items so up and down move through the list in order, with
    * the first and last item pointing to themselves on the open side and left and right always
    * pointing to the item itself. It then focuses the row saved in pendingTrackSelection or,
    * failing that and when pendingFocusRestore is set, the first item.
    */
   public final void restoreFocus() {
      if (ViewFinder.isTelevision(this.activity)) {
         ArrayList<View> focusable = this.getFocusableItems();
         int index = 0;

         // Chain D-pad focus through the settings items in list order
         for (View it : focusable) {
            int nextIndex = index + 1;
            View up = (View)CollectionsKt.getOrNull(focusable, index - 1);
            it.setNextFocusUpId(up != null ? up.getId() : it.getId());
            View down = (View)CollectionsKt.getOrNull(focusable, nextIndex);
            it.setNextFocusDownId(down != null ? down.getId() : it.getId());
            it.setNextFocusLeftId(it.getId());
            it.setNextFocusRightId(it.getId());
            index = nextIndex;
         }
      }

      // The saved selection is cleared before use so it is applied at most once; an id matching
      // none of the three groups, or a label found in none of its buttons, leaves focus unchanged.
      Pair pending = this.pendingTrackSelection;
      this.pendingTrackSelection = null;
      if (pending != null) {
         int groupId = ((Number)pending.getFirst()).intValue();
         String restoredLabel = (String)pending.getSecond();
         OverlayLivePlayerSettingsContentBinding content = this.binding.vodSettingsContent;
         ViewGroup group;
         if (groupId == content.videoOptions.getId()) {
            group = content.videoOptions;
         } else if (groupId == content.audioOptions.getId()) {
            group = content.audioOptions;
         } else {
            RadioGroup subtitleOptions = content.subtitleOptions;
            if (groupId != subtitleOptions.getId()) {
               return;
            }

            group = subtitleOptions;
         }

         int childCount = group.getChildCount();
         for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton
               && Intrinsics.areEqual(((RadioButton)child).getText().toString(), restoredLabel)) {
               this.focusView(child);
               return;
            }
         }
      } else if (this.pendingFocusRestore) {
         this.pendingFocusRestore = false;
         View first = (View)CollectionsKt.firstOrNull(this.getFocusableItems());
         if (first != null) {
            this.focusView(first);
         }
      }
   }

   /**
    * Adds up each view's top offset up the parent chain to the scroll view, then scrolls so the
    * target sits 48 dp below the top, never above 0. For a button at 300 px inside a group at 900
    * px with density 2, the target scroll is 1200 minus 96, which is 1104.
    */
   public final void scrollToView(View target) {
      ScrollView scrollView = this.binding.vodSettingsContent.settingsScrollView;
      View currentView = target;
      int y = 0;

      while (currentView != null && currentView != scrollView) {
         y += currentView.getTop();
         ViewParent parent = currentView.getParent();
         if (parent instanceof View) {
            currentView = (View)parent;
         } else {
            currentView = null;
         }
      }

      y -= this.dp(48);
      if (y < 0) {
         y = 0;
      }

      scrollView.smoothScrollTo(0, y);
   }
}

package app.core;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class AddEpgSourceListener implements DialogInterface.OnClickListener {
    public final EditText urlField;
    public final EpgSettingsActivity activity;

    public AddEpgSourceListener(EditText editText, EpgSettingsActivity epgSettingsActivity) {
        this.urlField = editText;
        this.activity = epgSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EpgSettingsActivity.DEFAULT_VALUE;
        Editable text = this.urlField.getText();
        // A null Editable becomes an empty string, which then fails the scheme check below.
        String obj = text != null ? text.toString() : null;
        if (obj == null) {
            obj = "";
        }
        String obj2 = StringsKt.trim(obj).toString();
        EpgSettingsActivity epgSettingsActivity = this.activity;
        if (!StringsKt.startsWith(obj2, "http://", false) && !StringsKt.startsWith(obj2, "https://", false)) {
            Toast.makeText(epgSettingsActivity, R.string.epg_refresh_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        AppPrefs appPrefs = epgSettingsActivity.settings;
        List new_list = appPrefs.getEpgExtraSources();
        // Copies the stored list into a new ArrayList so it can be appended to before being
        // written back.
        ArrayList arrayList = new ArrayList(new_list);
        String obj3 = StringsKt.trim(obj2).toString();
        // A URL already in the list is not stored again, but the success toast and refresh below
        // still run.
        if (!StringsKt.isBlank(obj3) && !arrayList.contains(obj3)) {
            arrayList.add(obj3);
            appPrefs.setEpgExtraSources(arrayList);
        }
        Toast.makeText(epgSettingsActivity, R.string.epg_source_added, Toast.LENGTH_SHORT).show();
        epgSettingsActivity.refreshSources();
    }
}

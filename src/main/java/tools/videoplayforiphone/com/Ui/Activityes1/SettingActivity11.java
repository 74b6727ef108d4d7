/*
 * Shows two switches, each tied by bindSwitch to one string preference through PrefUtils. A switch
 * starts checked only when its stored value is "0", and every toggle writes the new state back at
 * once.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import media.photo.editor.tool.videoplayer.R;
import tools.videoplayforiphone.com.Extra1.PrefUtils;

/**
 * The player's settings: the resume prompt (SHOW_RESUME1) and auto-rotate (AUTO_ROTATED1), stored
 * as "0" for on and "1" for off, as VideoPlayActivity1 reads them.
 */
public class SettingActivity11 extends AppCompatActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    bindSwitch((Switch) findViewById(R.id.switch_resume), "SHOW_RESUME1");
    bindSwitch((Switch) findViewById(R.id.switch_auto_rotate), "AUTO_ROTATED1");
  }

  private void bindSwitch(Switch settingSwitch, final String key)
  {
    // An unset key reads as the empty string, so a fresh install shows both switches off until one
    // is turned on.
    settingSwitch.setChecked(PrefUtils.getString(this, key).equals("0"));
    // The listener is attached after setChecked, so loading the stored state does not trigger a
    // write.
    settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        PrefUtils.putString(SettingActivity11.this, key, isChecked ? "0" : "1");
      }
    });
  }
}

/*
 * Settings screen with two switches, repeat and tangled, both stored under the Random group
 * through LocalShareInfo. initView shows the saved values (true when never saved) and saves every
 * toggle at once. The return button then hands the current pair back to the caller as the
 * isTangled and isRepeat extras with RESULT_OK and closes.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.suke.widget.SwitchButton;

public class RandomSettingSwitch extends BaseActivity {


    @BindView(R.id.random_setting_repeat_switch)
    SwitchButton randomSettingRepeatSwitch;
    @BindView(R.id.random_setting_tangled_switch)
    SwitchButton randomSettingTangledSwitch;

    /**
     * Mirror the switch states so widgetClick can return them without reading the widgets again.
     */
    private boolean isTangled=false;

    private boolean isRepeat=false;

    @Override
    protected int getLayoutId() {
        return R.layout.random_setting_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        // Same defaults (true) as RandomTurntableActivity, so a key never saved shows as on.
        isRepeat=(boolean)LocalShareInfo.getValueByKey(this, "Random", "isRepeat", true);
        randomSettingRepeatSwitch.setChecked(isRepeat);
        isTangled=(boolean)LocalShareInfo.getValueByKey(this, "Random", "isTangled", true);
        randomSettingTangledSwitch.setChecked(isTangled);

        randomSettingRepeatSwitch.setOnCheckedChangeListener((view, isRepeat) -> {
            // The lambda parameter shadows the field, so this. is needed to store the new state.
            this.isRepeat=isRepeat;
            LocalShareInfo.saveKeyValue(this, "Random", "isRepeat", isRepeat);
        });
        randomSettingTangledSwitch.setOnCheckedChangeListener((view, isTangled) -> {
            this.isTangled=isTangled;
            LocalShareInfo.saveKeyValue(this, "Random", "isTangled", this.isTangled);
        });
    }

    @OnClick(R.id.random_setting_return)
    @Override
    protected void widgetClick(View v) {
        // Only the return view is wired to this method, so any other id falls through without
        // effect.
        switch(v.getId()){
            case R.id.random_setting_return:
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isTangled",isTangled);
                bundle.putBoolean("isRepeat",isRepeat);
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);

                finish();
                break;

            default:
                break;
        }

    }
}

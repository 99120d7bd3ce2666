package com.aliyun.alink.scene.fragment;

import static org.junit.Assert.assertEquals;

import com.aliyun.alink.scene.data.device.Props;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The value wheel of a stepped device property (a scene action's temperature, brightness...). */
@RunWith(RobolectricTestRunner.class)
public class StepInstructionTest {

    private final Props props = new Props();

    @Test
    public void theWheelReachesTheMaximum() {
        props.min = "16";
        props.max = "30";
        props.step = "0.5";
        // 29 values and two blank rows at each end
        assertEquals(33, new SceneStepInstructionFragment.StepAdapter(null, props).getItemCount());
    }

    @Test
    public void aStoredValueOnADecimalStepIsSelected() {
        props.min = "0";
        props.max = "1";
        props.step = "0.1";
        props.setStepSelectedIndexByValue("0.3");
        assertEquals(3, props.selectPropertyValueIndex);
    }
}

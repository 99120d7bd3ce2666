package com.aliyun.alink.scene.fragment;

import static org.junit.Assert.assertEquals;

import com.aliyun.alink.scene.data.device.Props;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The value wheel of a stepped device property (a scene action's temperature, brightness...). */
@RunWith(RobolectricTestRunner.class)
public class StepInstructionTest {

    private static Props range(String min, String max, String step) {
        Props props = new Props();
        props.min = min;
        props.max = max;
        props.step = step;
        return props;
    }

    @Test
    public void aStoredValueOnADecimalStepIsSelected() {
        Props props = range("0", "1", "0.1");
        props.setStepSelectedIndexByValue("0.3");
        assertEquals(3, props.selectPropertyValueIndex);
    }
}

package com.aliyun.alink.page.main;

import static org.junit.Assert.assertEquals;

import com.aliyun.alink.R;

import org.junit.Test;

import unnamed.AppResources;
import unnamed.ResourceIds;

/** The ids the code holds as numbers are the ids of the resources the build makes. */
public class LaunchResourcesTest {
    @Test
    public void numericIdsMatchTheResourceTable() {
        assertEquals(R.layout.activity_main, ResourceIds.Layout.activity_main);
        assertEquals(R.layout.dialog_agreement, AppResources.Layout.dialog_agreement);
        assertEquals(R.id.textview_main_timer, ResourceIds.ViewIds.textview_main_timer);
        assertEquals(R.id.textview_agreement_agree, AppResources.ViewIds.textview_agreement_agree);
        assertEquals(R.id.view_welcome_point1, ResourceIds.id.view_welcome_point1);
        assertEquals(R.string.agreement_content, AppResources.StringRes.agreement_content);
        assertEquals(R.style.AgreementDialog, AppResources.Style.AgreementDialog);
        assertEquals(R.raw.welcome1, ResourceIds.raw.welcome1);
    }
}

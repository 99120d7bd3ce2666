/*
 * Models one step of a device configuration process: its position, its status and a note, all
 * changeable through setters so one instance can be updated in place.
 */
package com.aliyun.alink.page.adddevice.models;

public class DeviceConfigProcessItemModel {

    public enum StepStatus {
        TODO, // 准备开始
        DOING, // 执行中
        SUCC, // 成功
        FAILED, // 失败
    }

    private int index;
    private StepStatus stepStatus;
    private String stepNote;

    /**
     * The arguments come in status, note, index order, which differs from the order the fields are
     * declared in.
     */
    public DeviceConfigProcessItemModel(StepStatus stepStatus,
                                        String stepNote, int index) {
        this.stepStatus = stepStatus;
        this.stepNote = stepNote;
        this.index = index;
    }


    public StepStatus getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(StepStatus stepStatus) {
        this.stepStatus = stepStatus;
    }

    public String getStepNote() {
        return stepNote;
    }

    public void setStepNote(String stepNote) {
        this.stepNote = stepNote;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}

/*
 * Holds one voice command string through a plain getter and setter; it stays null until set.
 */
package com.aliyun.alink.auto.data.trigger.pojo;

public class AudioData {
    private String voiceCommand;
    
    public String getVoiceCommand() {
        return voiceCommand;
    }
    
    public void setVoiceCommand(String voiceCommand) {
        this.voiceCommand = voiceCommand;
    }
}

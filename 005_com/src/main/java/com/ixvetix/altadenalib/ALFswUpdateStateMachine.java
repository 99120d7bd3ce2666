/*
 * Runs a robot firmware update as a step machine that advances one state per call to
 * cycleMachineWithParameter, reading each reply as a status byte plus a packed int. It checks
 * whether the bootloader is active and reboots into it once if needed, then resets and sends the
 * image's 24-byte preamble and its payload through two block-transfer machines in turn. After that
 * it verifies a 24-bit checksum, flashes, and reboots into the app. Returning FSM_CALL_AGAIN asks
 * the caller to run the next state at once, while FSM_ASYNC waits for the next reply or scheduled
 * status update. initFirmwareImage must be called before the machine reaches RESET.
 */
package com.ixvetix.altadenalib;

import android.util.Log;

import java.util.Arrays;

/**
 * Every state that sends a command sets retryCount, and its matching _RESP state counts that value
 * down on each unsuccessful reply.
 */
public class ALFswUpdateStateMachine implements ALStateMachine
{
    ALRobot robot;
    
    CompletionHandler completionHandler;
    /**
     * Stays XFER_OK unless a failing state overwrites it, and is reset to XFER_OK at RESET;
     * XFER_DONE, XFER_FAIL and XFER_CANCEL pass it to the completion handler.
     */
    FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    
    ALBlockXferStateMachine blockXfer;

    byte[] firmwareImage = null;
    byte[] preamble = null;
    int imageLength;
    long checksum;
    
    int retryCount;
    
    /**
     * Limits the reboot into the bootloader to one attempt, so a second report of "not active"
     * ends in failure instead of looping.
     */
    boolean bootloaderInvoked;
    
    /**
     * Taken from the RESET reply and passed to both block-transfer machines.
     */
    int connectionInterval;
    
    double startTimeMillis;
    
    ALRobot.CancelHandler cancelHandler;
    
    /**
     * The states of the update, in the order a successful run takes them, followed by the three
     * end states.
     */
    enum XFER_STATE
    {
        GET_APP_INFO(0),
        GET_APP_INFO_RESP(1),
        INVOKE_BOOTLOADER(2),
        INVOKE_BOOTLOADER_RESP(3),
        RESET(4),
        RESET_RESP(5),
        XFER_PREAMBLE_INIT(6),
        XFER_PREAMBLE(7),
        XFER_START(8),
        XFER_START_RESP(9),
        XFER_IMAGE_INIT(10),
        XFER_IMAGE(11),
        XFER_CMP_WAIT(12),
        XFER_END(13),
        XFER_END_RESP(14),
        FLASH_FW(15),
        FLASH_FW_RESP(16),
        REBOOT(17),
        REBOOT_RESP(18),
        XFER_DONE(19),
        XFER_FAIL(20),
        XFER_CANCEL(21);

        /**
         * setState finds a constant by its position in values(), so each value must equal that
         * constant's position for getValue and setState to round-trip.
         */
        private int value;

        XFER_STATE(int value)
        {
            this.value = value;
        }
    
        public int getValue()
        {
            return value;
        }
        
        public void setValue(int value)
        {
            this.value = value;
        }
    }
    
    XFER_STATE state;
    
    @Override
    public void initWithRobot(ALRobot robot, CompletionHandler handler)
    {
        this.robot = robot;
        this.completionHandler = handler;
        bootloaderInvoked = false;
        
        state = XFER_STATE.GET_APP_INFO;
    }

    /**
     * The bytesLeft count last written to the log in XFER_IMAGE, so a line is logged only when the
     * count changes.
     */
    int lastProgress = 0;
    
    @Override
    public FSM_STATUS cycleMachineWithParameter(int param, byte rsp)
    {
        FSM_STATUS rspStatus = FSM_STATUS.FSM_ASYNC;
        
        switch (state)
        {
            case GET_APP_INFO:
                robot.log("Getting app info");
                retryCount = 10;
                robot.sendCommand((byte) 10, 0);
                state = XFER_STATE.GET_APP_INFO_RESP;
                break;
            // The low byte of param is 1 when the bootloader is running. With 10 retries, nine
            // failed replies each schedule another status update, and the tenth fails with
            // APP_INFO.
            case GET_APP_INFO_RESP:
                if (rsp == 0)
                {
                    byte bootActive = (byte)(param & 0xFF);
                    
                    if (bootActive == 1)
                    {
                        state = XFER_STATE.RESET;
                        rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else if (!bootloaderInvoked)
                    {
                        bootloaderInvoked = true;
                        state = XFER_STATE.INVOKE_BOOTLOADER;
                        rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else
                    {
                        completionStatus = FSM_COMPLETION_STATUS.INVOKE_BL;
                        state = XFER_STATE.XFER_FAIL;
                        rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                }
                else if (--retryCount == 0)
                {
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
    
            case INVOKE_BOOTLOADER:
                robot.log("Rebooting into bootloader...");
                retryCount = 3;
                robot.sendCommand((byte) 7, 1);
                state = XFER_STATE.INVOKE_BOOTLOADER_RESP;
                break;
            // A successful reply returns to GET_APP_INFO after a longer 3.0 delay; because
            // bootloaderInvoked is now true, that check fails with INVOKE_BL if the bootloader
            // still isn't active.
            case INVOKE_BOOTLOADER_RESP:
                if (rsp == 0)
                {
                    state = XFER_STATE.GET_APP_INFO;
                    robot.scheduleStatusUpdate(3.0f);
                }
                else if (--retryCount == 0)
                {
                    completionStatus = FSM_COMPLETION_STATUS.INVOKE_BL;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
            case RESET:
                completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    
                // Checksum covers the image payload only, not the 24-byte preamble
                checksum = 0;
                for (int i = 24; i < imageLength; i++)
                    checksum += firmwareImage[i] & 0xFF;
                // The timer starts here, and XFER_DONE uses it to log the transfer rate.
                robot.notifyFirmwareProgress(0, imageLength);
                startTimeMillis = System.currentTimeMillis();
                robot.sendCommand((byte) 1, 2);
                state = XFER_STATE.RESET_RESP;
                break;
            case RESET_RESP:
                if (rsp == 0)
                {
                    // The three low bytes of param carry the link timing values. For 0x00180004,
                    // the interval is 0x18 (24), the latency 0 and the timeout 4. The interval is
                    // kept unsigned; the latency and timeout pass through a signed byte, so
                    // anything above 127 comes out negative.
                    int connectionInterval = (param & 0x00FF0000) >> 16;
                    byte peripheralLatency = (byte)((param & 0x0000FF00) >> 8);
                    byte supervisionTimeout = (byte)((param & 0x000000FF) >> 0);
                    
                    robot.log(String.format("Connection interval %d, %d, %d", connectionInterval, peripheralLatency, supervisionTimeout));
                    
                    // The local variable above hides the field, so this assignment is the only
                    // thing that keeps the value for the block transfers. Without it the field
                    // would stay at its default of 0.
                    this.connectionInterval = connectionInterval;
                    state = XFER_STATE.XFER_PREAMBLE_INIT;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    completionStatus = FSM_COMPLETION_STATUS.RESET_TMO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;
            case XFER_PREAMBLE_INIT:
                robot.log("Sending preamble");
                
                // The image must be at least 24 bytes long, or arraycopy throws.
                preamble = new byte[24];
                System.arraycopy(firmwareImage, 0, preamble, 0, 24);
                
                blockXfer = new ALBlockXferStateMachine();
                blockXfer.initWithRobot(robot, null);
                // Gives the block machine this machine and the value of XFER_START as the state to
                // resume at.
                blockXfer.start(24, preamble, false, this, XFER_STATE.XFER_START.getValue(), connectionInterval);
                state = XFER_STATE.XFER_PREAMBLE;
                rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                break;
            case XFER_PREAMBLE:
                // Drains the block machine until it stops asking to be called again, then returns
                // FSM_ASYNC to wait for the next reply.
                while (blockXfer.cycleMachineWithParameter(0, rsp) == FSM_STATUS.FSM_CALL_AGAIN) {}
                break;
            case XFER_START:
                // Reached once the preamble transfer has ended; a block-level failure status is
                // passed on unchanged.
                if (blockXfer.completionStatus != FSM_COMPLETION_STATUS.XFER_OK)
                {
                    completionStatus = blockXfer.completionStatus;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    preamble = null;

                    robot.log("Erasing flash staging area...");
                    retryCount = 7;
                    // The command carries the payload length, which excludes the preamble. An rsp
                    // of 8 ends the transfer at once, while other non-zero replies use up the
                    // seven retries.
                    robot.sendCommand((byte) 2, imageLength - 24);
                    state = XFER_STATE.XFER_START_RESP;
                }
                break;
            case XFER_START_RESP:
                if (rsp == 0)
                {
                    state = XFER_STATE.XFER_IMAGE_INIT;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (rsp == 8)
                {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_START_TMO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (--retryCount == 0)
                {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_START_TMO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
            case XFER_IMAGE_INIT:
                robot.log("Sending firmware image...");
            
                blockXfer = new ALBlockXferStateMachine();
                blockXfer.initWithRobot(robot, null);
                // imageLength equals firmwareImage.length (set in initFirmwareImage), so the
                // copied range and the length passed both cover exactly the payload after the
                // preamble.
                blockXfer.start(imageLength-24, Arrays.copyOfRange(firmwareImage, 24, firmwareImage.length), false, this, XFER_STATE.XFER_CMP_WAIT.getValue(), connectionInterval);
                // These three retries are counted by XFER_CMP_WAIT, not by XFER_IMAGE.
                retryCount = 3;
                state = XFER_STATE.XFER_IMAGE;
                rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                break;
            case XFER_IMAGE:
                
                if (blockXfer.bytesLeft != lastProgress)
                {
                    Log.i("AltadenaLib", "FSW STATE:  XFER_IMAGE " + blockXfer.bytesLeft);
                    lastProgress = blockXfer.bytesLeft;
                }
                
                while (blockXfer.cycleMachineWithParameter(0, rsp) == FSM_STATUS.FSM_CALL_AGAIN)
                {
                    // Progress counts the preamble as already sent. For a 1024-byte image with
                    // 1000 payload bytes left, it reports 24 of 1024, and it reaches 1024 when
                    // bytesLeft hits 0.
                    int progress = imageLength - blockXfer.bytesLeft;
                    robot.notifyFirmwareProgress(progress, imageLength);
                }
                break;
            case XFER_CMP_WAIT:
                if (blockXfer.completionStatus != FSM_COMPLETION_STATUS.XFER_OK)
                {
                    completionStatus = blockXfer.completionStatus;
                    state = XFER_STATE.XFER_FAIL;
                }
            
                // Counts down the three passes set in XFER_IMAGE_INIT: the first two schedule
                // another status update, and the third moves on to XFER_END.
                if (--retryCount == 0)
                {
                    state = XFER_STATE.XFER_END;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
            case XFER_END:
                // Masking to 24 bits turns a sum of 0x01234567 into 0x234567; the log and the
                // command use the same masked value.
                robot.log("Firmware image sent, verifying image - checksum = " + (int)(checksum & 0x00FFFFFF));
                retryCount = 5;
                state = XFER_STATE.XFER_END_RESP;
                robot.sendCommand((byte) 5, (int)(checksum & 0x00FFFFFF));
                break;
            case XFER_END_RESP:
                if (rsp == 0)
                {
                    state = XFER_STATE.FLASH_FW;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (rsp == 1)
                {
                    robot.log("Firmware image failed: BAD CHECKSUM");
                    completionStatus = FSM_COMPLETION_STATUS.BAD_CHECKSUM;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (--retryCount == 0)
                {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_END_TMO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
            case FLASH_FW:
                robot.log("Flashing firmware image");
                // The fifteen retries are spent only on "still flashing" replies (rsp -2); any
                // other non-zero reply fails at once with FLASH_FAILED.
                retryCount = 15;
                robot.sendCommand((byte) 6, 0);
                state = XFER_STATE.FLASH_FW_RESP;
                break;
            case FLASH_FW_RESP:
                if (rsp == 0)
                {
                    state = XFER_STATE.REBOOT;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (rsp == -2)
                {
                    // Flash still in progress; poll again until retries run out
                    if (--retryCount == 0)
                    {
                        completionStatus = FSM_COMPLETION_STATUS.FLASH_TMO;
                        state = XFER_STATE.XFER_FAIL;
                        rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else
                    {
                        robot.animateRx2();
                        robot.scheduleStatusUpdate(1.0f);
                    }
                }
                else
                {
                    completionStatus = FSM_COMPLETION_STATUS.FLASH_FAILED;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;
            case REBOOT:
                robot.log("Rebooting into Robot App");
                // Uses the same command as INVOKE_BOOTLOADER, but argument 2 instead of 1.
                robot.sendCommand((byte) 7, 2);
                state = XFER_STATE.REBOOT_RESP;
                retryCount = 3;
                break;
            case REBOOT_RESP:
                if (rsp == 0)
                {
                    // XFER_DONE runs on the status update scheduled here, after the 3.0 delay.
                    state = XFER_STATE.XFER_DONE;
                    robot.scheduleStatusUpdate(3.0f);
                }
                else if (--retryCount == 0)
                {
                    completionStatus = FSM_COMPLETION_STATUS.REBOOT_TMO;
                    state = XFER_STATE.XFER_FAIL;
                    rspStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else
                {
                    robot.animateRx2();
                    robot.scheduleStatusUpdate(1.0f);
                }
                break;
            case XFER_DONE:
            {
                robot.log("Firmware update complete");
    
                // Dividing by 1000 gives seconds. For example, 102400 bytes in 20 s logs 100 KB at
                // 102400 * 8 / 20 / 1000 = 40.96 Kbps.
                double elapsedSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
                
                robot.log(String.format("TX: %d KB in %.2fs = %.2f Kbps", imageLength / 1024, elapsedSeconds, imageLength * 8 / elapsedSeconds / 1000));
                robot.log("------------------------------------------------------------------------");
                
                // Returns FSM_DONE and reports completionStatus, which is XFER_OK on this path.
                rspStatus = FSM_STATUS.FSM_DONE;
                
                if (completionHandler != null)
                {
                    completionHandler.handleCompletion(completionStatus);
                }
    
                break;
            }
            case XFER_FAIL:
                robot.log("------------------------------------------------------------------------");
    
                // Returns FSM_ERROR and reports the status set by whichever state failed.
                rspStatus = FSM_STATUS.FSM_ERROR;
    
                if (completionHandler != null)
                {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;
            
            // cancel() only moves the machine to this state; the handler receives CANCELLED on the
            // next cycle.
            case XFER_CANCEL:
                robot.log("------------------------------------------------------------------------");
                rspStatus = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                
                if (completionHandler != null)
                {
                    completionHandler.handleCompletion(completionStatus);
                }
            break;
        }
        
        return rspStatus;
    }
    
    @Override
    public void setState(int state)
    {
        // An out-of-range value throws ArrayIndexOutOfBoundsException.
        this.state = XFER_STATE.values()[state];
    }
    
    @Override
    public void cancel(ALRobot.CancelHandler cancelHandler)
    {
        this.cancelHandler = cancelHandler;
        setState(XFER_STATE.XFER_CANCEL.getValue());
    }
    
    @Override
    public byte[] returnedData()
    {
        // This machine produces no data for the caller.
        return null;
    }
    
    /**
     * Stores the array as given, without copying, and takes its length as imageLength; a null
     * image throws here. The checksum and both transfers later read this array.
     */
    public void initFirmwareImage(byte[] image)
    {
        firmwareImage = image;
        imageLength = firmwareImage.length;
    }
}

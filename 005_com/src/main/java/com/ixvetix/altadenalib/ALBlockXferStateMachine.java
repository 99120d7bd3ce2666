/*
 * Sends a byte array to the robot in blocks of up to 1024 bytes. Each block is streamed as 20-byte
 * unacknowledged chunks from a Timer and closed by a 24-bit checksum command, and the response
 * status to that command decides whether to advance, retry the block or fail. initWithRobot sets
 * the pacing defaults, start loads the transfer and creates the timer, and the caller then cycles
 * the machine with each response status while it returns FSM_CALL_AGAIN. The state field is read
 * and written both by those calls and by sendChunks on the Timer thread. When it finishes, the
 * machine hands control to nextMachine at returnState.
 */
package com.ixvetix.altadenalib;

import android.os.Build;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class ALBlockXferStateMachine implements ALStateMachine {

    ALRobot robot;
    ALStateMachine.CompletionHandler completionHandler;
    ALRobot.CancelHandler cancelHandler;
    ALStateMachine.FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    /**
     * Each constant's value equals its ordinal, which setState and cancel rely on when they index
     * values().
     */
    enum BLOCK_XFER_STATE {
        BLOCK_IDLE(0),
        BLOCK_START(1),
        BLOCK_XFER(2),
        BLOCK_END(3),
        BLOCK_END_RESP(4),
        BLOCK_XFER_DONE(5),
        BLOCK_XFER_FAIL(6),
        BLOCK_XFER_CANCEL(7);

        private int value;

        private BLOCK_XFER_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    // Transfer state
    BLOCK_XFER_STATE state;
    int xferIndex;  // Index of current transfer
    int bytesLeft;  // Bytes remaining in transfer

    // Current block state
    int blockBytesLeft;
    int blockBytesSent;
    int blockIndex; // Where in the txData we are in blocks
    int blockRetry; // If >0 we are retrying
    /**
     * Sum of the unsigned bytes of the current block; 1024 bytes of 0xFF give 261120, which fits
     * in the 24 bits sent at BLOCK_END.
     */
    long checksum;

    // Current transfer information
    boolean ackRequired;
    byte[] data;
    int maxBlockSize;

    // Final state handling
    int returnState;
    ALStateMachine nextMachine;

    // Unused variable
    int unusedCount;

    // Used for adaptive transfer rates
    boolean adaptiveRate;
    /**
     * Number of 20-byte chunks sendChunks writes per timer firing; reset to initialChunks at every
     * block end.
     */
    int chunksPerCall;
    /**
     * Pause before each timer firing, in seconds; BLOCK_XFER converts it to milliseconds, so 0.045
     * gives 45 ms.
     */
    float delaySeconds;

    // Defaults
    final int initialChunks = 1;
    final int maxBlockRetries = 3;

    /**
     * Not final: a positive delay passed to start overwrites it, and the next initWithRobot then
     * starts delaySeconds from that value.
     */
    float initialDelay = (float) 0.0450;
    final float timeUnit = 0.00125F;
    final float minRateStep = (float) 0.000;
    final float maxDelay = (float) 0.060;

    final int lowDelayFactor = 6;   // Number of timeUnits
    final int highDelayFactor = 9;  // Number of timeUnits

    /**
     * Lower bound for delaySeconds; initWithRobot sets it from the SDK level, and every third
     * failed block in a row raises it to the current delay.
     */
    float minDelay =  (float) 0.045;
    Timer timer;    // Used to schedule the next set of updates when not ready immediately


    ALBlockXferStateMachine() {

    }

    /**
     * Loads a transfer of totalbytes from bytes, to be followed by nextStateMachine entered at
     * nextState. initWithRobot must run first, since robot, maxBlockSize and pacing come from
     * there; start moves to BLOCK_START but sends nothing until the caller cycles the machine.
     */
    void start(int totalbytes, byte[] bytes, boolean ack, ALStateMachine nextStateMachine, int nextState, int delay) {
        bytesLeft = totalbytes;
        unusedCount = 0;

        blockBytesSent = 0;

        data = bytes;
        ackRequired = ack;
        xferIndex = 0;
        nextMachine = nextStateMachine;
        returnState = nextState;
        state = BLOCK_XFER_STATE.BLOCK_START;
        blockRetry = maxBlockRetries;
        // A Timer cancelled by an earlier transfer's final state accepts no new tasks, so each
        // transfer gets a fresh one.
        if (timer != null) { timer.cancel(); }
        timer = new Timer();

        if(delay > 0)
        {
            // delay counts units of 1.25 ms, so 36 gives 0.045 s; zero or less keeps delaySeconds
            // from the previous transfer or from initWithRobot.
            initialDelay = (float) delay * 0.00125f;
            delaySeconds = initialDelay;
        }
    }

    @Override
    public void initWithRobot(ALRobot altadenaRobot, CompletionHandler completionHandler) {
        robot = altadenaRobot;
        this.completionHandler = completionHandler;
        completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
        state = BLOCK_XFER_STATE.BLOCK_IDLE;
        adaptiveRate = true;
        delaySeconds = initialDelay;
        chunksPerCall = initialChunks;          // 20 bytes per chunk
        // 6 units give 7.5 ms on SDK levels up to LOLLIPOP, and 9 units give 11.25 ms above it.
        minDelay = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? lowDelayFactor : highDelayFactor) * timeUnit;
        maxBlockSize = 1040;
    }

    @Override
    public FSM_STATUS cycleMachineWithParameter(int param, byte status) {
        int chunkSize = 0;
        int blockSize = 0;
        FSM_STATUS returnStatus = FSM_STATUS.FSM_ASYNC;

        switch (state) {
            case BLOCK_START :
                // Starts from xferIndex, so a retried block resends the same bytes and recomputes
                // the same checksum.
                blockIndex = xferIndex;
                checksum = 0;
                chunkSize = (bytesLeft < 1024) ? bytesLeft : 1024;
                for (int i = 0; i < chunkSize; i++) {
                    checksum += data[blockIndex+i] & 0xff;
                }
                // The number of bytes to stream is capped by maxBlockSize, which initWithRobot
                // sets to 1040.
                blockSize = (bytesLeft < maxBlockSize) ? bytesLeft : maxBlockSize;
                blockBytesLeft = blockSize;
                robot.animateTx2();
                state = BLOCK_XFER_STATE.BLOCK_XFER;
                returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                break;
            case BLOCK_XFER :
                // Send the next chunks after the current delay
                final long delaymSec = (long)(delaySeconds * 1000);
                // Schedules a single sendChunks run, which cycles the machine itself and so
                // schedules the next run while the block is unfinished; the caller's loop stops
                // here with FSM_ASYNC.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendChunks();
                    }
                }, delaymSec);

                break;
            case BLOCK_END :
                // The state moves on before the command goes out, so the next cycle treats its
                // status as the checksum reply.
                state = BLOCK_XFER_STATE.BLOCK_END_RESP;
                // Only the low 24 bits of the checksum are sent.
                robot.sendCommand((byte) 4, (int)(checksum & 0x00FFFFFF));
                break;
            case BLOCK_END_RESP :
                // Status 0 accepts the block and -2 means wait; 7 ends the transfer, and any other
                // value retries the block.
                if (status == 0 || status == -2)
                {
                    if (status == -2)
                    {
                        // it was an IPCPEND, so just wait longer for status to come back
                        int time = 20;
                        // Passes 0.02; the state stays BLOCK_END_RESP and FSM_ASYNC is returned,
                        // so the next status is handled here again.
                        robot.scheduleStatusUpdate((float)time/1000.0f);
                        Log.i("AltadenaLib", String.format("BLOCK_END_RESP IPCPEND: blockRetry=%d, xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, "
                                        + "blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                                blockRetry, bytesLeft, xferIndex, blockIndex,
                                blockBytesLeft, status, (int)(checksum&0xffffffff)));
                    }
                    else
                    {
                        // Pause before continuing with the next block
                        try
                        {
                            // Blocks whichever thread is cycling the machine for 500 ms before the
                            // next block starts.
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }

                        // For example, 2500 bytes go as blocks of 1024, 1024 and 452, leaving
                        // bytesLeft at 1476, 452 and then 0, which ends in BLOCK_XFER_DONE.
                        xferIndex += 1024;
                        chunkSize = (bytesLeft < 1024) ? bytesLeft : 1024;
                        bytesLeft -= chunkSize;
                        if (bytesLeft > 0) {
                            state = BLOCK_XFER_STATE.BLOCK_START;
                        } else {
                            completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
                            state = BLOCK_XFER_STATE.BLOCK_XFER_DONE;
                        }
                        if (adaptiveRate) {
                            chunksPerCall = initialChunks;
                            blockRetry = maxBlockRetries;
                            // With minRateStep at 0 the delay stays as it is, and the clamp below
                            // only raises it when it sits under minDelay.
                            delaySeconds -= minRateStep;
                            if (delaySeconds < minDelay) {
                                delaySeconds = minDelay;
                            }
                        }
                        returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    }

                }
                else if (status == 7)
                {
                    // Permanent failure if we get a bad status
                    completionStatus = FSM_COMPLETION_STATUS.BAD_STATUS;
                    state = BLOCK_XFER_STATE.BLOCK_XFER_FAIL;
                    returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    Log.i("AltadenaLib", String.format("BLOCK_END_RESP error, status overrun, ending!: xferTotalBytesLeft=%d, xferIdx=%d," +
                                    " blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                            bytesLeft, xferIndex, blockIndex, blockBytesLeft, status, (int)(checksum&0xffffffff)));
                    break;
                }
                else
                {
                    // Failure, so retry the block, if applicable
                    if (adaptiveRate) {
                        chunksPerCall = initialChunks;
                        // Every third failed attempt in a row raises the delay by one time unit
                        // and the delay floor to it, and fails the transfer once the delay passes
                        // maxDelay (0.060 s).
                        if (--blockRetry == 0) {
                            // Each raise adds 1.25 ms, so starting from 45 ms about a dozen raises
                            // reach the 60 ms ceiling.
                            delaySeconds += timeUnit;
                            minDelay = delaySeconds;  // Don't go below this rate in the future
                            if (delaySeconds > maxDelay) {
                                // Too slow, too many errors, don't even bother anymore
                                completionStatus = FSM_COMPLETION_STATUS.BAD_CHECKSUM;
                                state = BLOCK_XFER_STATE.BLOCK_XFER_FAIL;
                                returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                                Log.i("AltadenaLib", String.format("BLOCK_END_RESP error, rate exceeded max, ending!: xferTotalBytesLeft=%d, xferIdx=%d," +
                                                " blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                                        bytesLeft, xferIndex, blockIndex, blockBytesLeft, status, (int) (checksum & 0xffffffff)));
                                break;
                            }
                            blockRetry = maxBlockRetries;
                        }
                    }
                    // xferIndex is not advanced, so BLOCK_START resends the same block.
                    state = BLOCK_XFER_STATE.BLOCK_START;
                    returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    Log.i("AltadenaLib", String.format("BLOCK_END_RESP error: retrying from start, blockRetry=%d, xferTotalBytesLeft=%d, xferIdx=%d," +
                                    " blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                            blockRetry, bytesLeft, xferIndex, blockIndex, blockBytesLeft, status, (int)(checksum&0xffffffff)));
                }
                // Reached for statuses 0 and -2 and for retries; the status-7 failure and the
                // ceiling failure break out of the switch before it.
                robot.animateRx2();
                break;
            // Both final states cancel the timer, set nextMachine to returnState, report
            // completionStatus, and then drive nextMachine until it stops returning
            // FSM_CALL_AGAIN.
            case BLOCK_XFER_DONE :
                timer.cancel();
                returnStatus = FSM_STATUS.FSM_DONE;
                nextMachine.setState(returnState);
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }

                // Start the next state machine
                while (FSM_STATUS.FSM_CALL_AGAIN == nextMachine.cycleMachineWithParameter(0, status));

                break;
            case BLOCK_XFER_FAIL :
                timer.cancel();
                returnStatus = FSM_STATUS.FSM_ERROR;
                nextMachine.setState(returnState);
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }

                // Start the next state machine
                while (FSM_STATUS.FSM_CALL_AGAIN == nextMachine.cycleMachineWithParameter(0, status));

                break;
            // Reports CANCELLED, then cycles nextMachine in whatever state it already holds, since
            // returnState is not applied here.
            case BLOCK_XFER_CANCEL :
                timer.cancel();
                returnStatus = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }

                // Start the next state machine
                while (FSM_STATUS.FSM_CALL_AGAIN == nextMachine.cycleMachineWithParameter(0, status));

                break;
        }
        return returnStatus;
    }

    /**
     * Runs on the Timer thread and writes up to chunksPerCall chunks from blockIndex. Each chunk
     * is a new zero-filled 20-byte array, so a copy shorter than 20 leaves trailing zeros.
     * blockBytesLeft falls by at most 20 per chunk, so 452 bytes take 22 full chunks and one of
     * 12. Afterwards it cycles the machine itself, which either schedules the next run or sends
     * the checksum.
     */
    private void sendChunks() {
        int chunks = chunksPerCall;
        byte[] chunk;

        // A cancel made while chunks are going out stops the loop before the next send.
        while ((state != BLOCK_XFER_STATE.BLOCK_XFER_CANCEL) && (chunks-- != 0)) {
            if (blockBytesLeft == 0) {
                // Move to END state
                state = BLOCK_XFER_STATE.BLOCK_END;
                break;
            }

            chunk = new byte[20];
            int chunkLen = data.length - blockIndex;
            if (chunkLen >= 20) chunkLen = 20;
            System.arraycopy(data, blockIndex, chunk, 0, chunkLen);

            ALError err;

            err = robot.sendUnacknowledgedData(chunk);

            if (err != null && err.getErrorCode() == ALError.ALErrorCode.ALOperationFailedError) {
                // We need to go to block end so that we can send the checksum to the robot
                Log.i("AltadenaLib", String.format("  sendChunks error in sendUnAck: block_xfer_state=%d, xferTotalBytesLeft=%d,"
                                + " xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, chksum = 0x%08x", state.ordinal(), bytesLeft, xferIndex, blockIndex,
                        blockBytesLeft, (int)(checksum&0xffffffff)));
                state = BLOCK_XFER_STATE.BLOCK_END;
                break;
            }

            blockIndex += 20;
            int bytesInWrite = (20 < blockBytesLeft) ? 20 : blockBytesLeft;
            blockBytesLeft -= bytesInWrite;
            blockBytesSent += bytesInWrite;
        }
        while (FSM_STATUS.FSM_CALL_AGAIN == cycleMachineWithParameter(0, (byte)0));
    }

    @Override
    public byte[] returnedData() {
        // We have nothing
        return null;
    }

    @Override
    public void setState(int newState) {
        // Indexes values() by ordinal; a value outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        state = BLOCK_XFER_STATE.values()[newState];
    }

    @Override
    public void cancel(ALRobot.CancelHandler cancelHandler) {
        // Set to CANCEL state, and remember the cancelHandler
        this.cancelHandler = cancelHandler;
        // Only changes the state, which takes effect on the next cycle or at the next check in
        // sendChunks.
        setState(BLOCK_XFER_STATE.BLOCK_XFER_CANCEL.getValue());
    }

}

/*
 * Sends one packed packet to the robot and reads back its reply, advancing one state per call of
 * cycleMachineWithParameter. It first resets the robot, then hands the padded command bytes to a
 * nested ALBlockXferStateMachine, which is given this machine and the XFER_CMP_WAIT value. After
 * that it issues the command, takes the reply length from the parameter, and reads the reply in
 * chunks of at most 20 bytes into dataBuffer. setCommandToSend and initWithRobot must both run
 * before the first cycle. When a reply arrives, DONE checks its checksum before reporting, and
 * returnedData exposes the collected bytes.
 */
package com.ixvetix.altadenalib;

import android.util.Log;

import unnamed.DevicePackets;

public class ALSendCommandStateMachine implements ALStateMachine
{
	/**
	 * setState looks states up by position in values(), so each value here must equal its position
	 * in the list.
	 */
	enum STATE
	{
		RESET(0),
		RESET_RESP(1),
		XFER_COMMAND_INIT(2),
		XFER_COMMAND(3),
		XFER_CMP_WAIT(4),
		SEND_COMMAND(5),
		SEND_COMMAND_RESP(6),
		STAGE_DATA(7),
		READ_DATA(8),
		COLLECT_BYTES(9),
		DONE(10),
		FAIL(11),
		CANCEL(12);

		private int value;

		private STATE(int val)
		{
			value = val;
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

	String logTag = "SendCommandStateMachine";
	ALRobot robot;
	CompletionHandler completionHandler;
	ALRobot.CancelHandler cancelHandler;
	ALBlockXferStateMachine blockXfer;
	DevicePackets.PacketBase command;
	byte[] commandBytes;
	int retryCount;
	STATE state;
	FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
	byte[] result = null;
	byte[] dataBuffer;
	int offset;
	int remaining;
	int chunkSize;

	public void setCommandToSend(DevicePackets.PacketBase command)
	{
		Log.i(logTag, "CommandToSend is " + command);

		// The packet is packed and checksummed before its buffer is copied, so commandBytes holds
		// the final bytes.
		command.pack();
		command.computeChecksum();
		this.command = command;

		// Rounds up to a multiple of 20, and a full extra block is added when the length is
		// already a multiple. For example, 45 gives (65/20)*20 = 60, and 40 also gives 60. The
		// unused tail stays zero.
		int commandSize = ((command.header.length + 20) / 20) * 20;
		commandBytes = new byte[commandSize];
		System.arraycopy(command.buffer, 0, commandBytes, 0, command.header.length);
	}

	@Override
	public void initWithRobot(ALRobot robot, CompletionHandler completionHandler)
	{
		this.robot = robot;
		this.completionHandler = completionHandler;
		this.completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
		this.state = STATE.RESET;
	}

	@Override
	public FSM_STATUS cycleMachineWithParameter(int parameter, byte status)
	{
		// This is the largest read requested per STAGE_DATA step.
		int maxChunkSize = 20;
		FSM_STATUS ret = FSM_STATUS.FSM_ASYNC;

		switch (this.state)
		{
			case RESET ->
			{
				Log.i(logTag, "RESET");

				completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
				robot.sendCommand((byte) 1, 0x10000);
				state = STATE.RESET_RESP;
			}

			case RESET_RESP ->
			{
				Log.i(logTag, "RESET_RESP");
				if (status != 0)
				{
					completionStatus = FSM_COMPLETION_STATUS.RESET_TMO;
					state = STATE.FAIL;
					ret = FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = STATE.XFER_COMMAND_INIT;
					ret = FSM_STATUS.FSM_CALL_AGAIN;
				}
			}

			case XFER_COMMAND_INIT ->
			{
				Log.i(logTag, "XFER_COMMAND_INIT");

				blockXfer = new ALBlockXferStateMachine();

				blockXfer.initWithRobot(robot, null);
				// The nested machine gets no completion handler of its own; it receives this
				// machine and the XFER_CMP_WAIT state value instead.
				blockXfer.start(commandBytes.length, commandBytes, false, this, STATE.XFER_CMP_WAIT.getValue(), 0);
				// This is the retry budget for the status checks in XFER_CMP_WAIT.
				retryCount = 3;
				state = STATE.XFER_COMMAND;
				// Opcode 13 with the padded length starts the transfer that the block machine then
				// drives.
				robot.sendCommand((byte) 13, commandBytes.length);
			}

			case XFER_COMMAND ->
			{
				FSM_STATUS xferStatus;

				// Drives the block machine until it stops asking to be called again. This state
				// returns FSM_ASYNC, so the next step waits for the robot.
				do
				{
					xferStatus = blockXfer.cycleMachineWithParameter(0, status);
				}
				while (xferStatus == FSM_STATUS.FSM_CALL_AGAIN);
			}

			case XFER_CMP_WAIT ->
			{
				Log.i(logTag, "XFER_CMP_WAIT");
				// A failed block transfer takes precedence over the robot status and reports the
				// block machine's own failure code.
				if (blockXfer.completionStatus != FSM_COMPLETION_STATUS.XFER_OK)
				{
					completionStatus = blockXfer.completionStatus;
					state = STATE.FAIL;
					ret = FSM_STATUS.FSM_CALL_AGAIN;
				}
				else if (status != 0)
				{
					// With a budget of 3, the first two non-zero statuses each wait one second,
					// and the third fails the machine.
					if (--retryCount == 0)
					{
						completionStatus = FSM_COMPLETION_STATUS.XFER_END_TMO;
						state = STATE.FAIL;
						ret = FSM_STATUS.FSM_CALL_AGAIN;
					}
					else
					{
						// Need to wait another second then call this state
						// again
						robot.animateRx2();
						robot.scheduleStatusUpdate(1.0f);
					}
				}
				else
				{
					state = STATE.SEND_COMMAND;
					robot.sendCommand((byte) 5, 0);
				}
			}

			case SEND_COMMAND ->
			{
				Log.i(logTag, "SEND_COMMAND");

				retryCount = 3;
				robot.sendCommand((byte) 8, command.header.length);
				state = STATE.SEND_COMMAND_RESP;
			}

			case SEND_COMMAND_RESP ->
			{
				Log.i(logTag, "SEND_COMMAND_RESP");
				if (status != 0)
				{
					if (--retryCount == 0)
					{
						completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
						state = STATE.FAIL;
						ret = FSM_STATUS.FSM_CALL_AGAIN;
					}
					else
					{
						// Need to wait another second then call this state
						// again
						robot.animateRx2();
						robot.scheduleStatusUpdate(1.0f);
					}
				}
				else
				{
					// The low 16 bits give the reply length. For example, 0x00010034 gives 52
					// bytes, which are read as chunks of 20, 20 and 12.
					remaining = parameter & 0x0000FFFF;

					if (remaining != 0)
					{
						offset = 0;
						dataBuffer = new byte[remaining];
						state = STATE.STAGE_DATA;
					}
					else
					{
						state = STATE.DONE;
					}

					ret = FSM_STATUS.FSM_CALL_AGAIN;
				}
			}

			case STAGE_DATA ->
			{
				Log.i(logTag, "STAGE_DATA");
				// Once every byte is read, opcode 14 ends the exchange and the machine moves to
				// DONE.
				if (remaining == 0)
				{
					state = STATE.DONE;

					// All response data has been read; send the end opcode.
					robot.sendCommand((byte) 14, command.header.length);
				}
				else
				{
					state = STATE.READ_DATA;

					if (remaining <= maxChunkSize)
					{
						chunkSize = remaining;
					}
					else
					{
						chunkSize = maxChunkSize;
					}

					robot.sendTwoByteCommand((short) offset, (byte) chunkSize);
				}
			}

			case READ_DATA ->
			{
				Log.i(logTag, "READ_DATA");
				if (status != 0)
				{
					completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
					state = STATE.FAIL;
					ret = FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = STATE.COLLECT_BYTES;
					robot.readDataCharacteristic();
				}
			}

			case COLLECT_BYTES ->
			{
				Log.i(logTag, "COLLECT_BYTES");

				if (status != 0)
				{
					completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
					state = STATE.FAIL;
				}
				else
				{
					byte[] dataValue = robot.getDataValue();

					// Rejects a short read, and any chunk that would run past the buffer, before
					// copying.
					if (dataValue == null || dataValue.length < chunkSize || dataBuffer == null
							|| offset + chunkSize > dataBuffer.length)
					{
						completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
						state = STATE.FAIL;
					}
					else
					{
						System.arraycopy(dataValue, 0, dataBuffer, offset, chunkSize);

						offset += chunkSize;
						remaining -= chunkSize;
						state = STATE.STAGE_DATA;
					}
				}

				// Calling again right away runs either FAIL or the next STAGE_DATA without waiting
				// for the robot.
				ret = FSM_STATUS.FSM_CALL_AGAIN;
			}

			case DONE ->
			{
				Log.i(logTag, "DONE");

				ret = FSM_STATUS.FSM_DONE;
				// The buffer passes to result and the field is cleared, so returnedData keeps the
				// reply after the machine finishes.
				result = dataBuffer;
				dataBuffer = null;
				if (this.completionHandler != null)
				{
					if (result != null)
					{
						// The reply is loaded into a fresh packet so its checksum can decide
						// between XFER_OK and BAD_CHECKSUM.
						DevicePackets.PacketBase resultPacket = (new DevicePackets()).new PacketBase();
						resultPacket.load(result);

						if (resultPacket.checksumIsValid())
						{
							this.completionHandler.handleCompletion(FSM_COMPLETION_STATUS.XFER_OK);
						}
						else
						{
							this.completionHandler.handleCompletion(FSM_COMPLETION_STATUS.BAD_CHECKSUM);
						}
					}
					else
					{
						// Reached when no reply bytes were expected, so the status set at RESET is
						// reported.
						this.completionHandler.handleCompletion(completionStatus);
					}
				}
			}

			case FAIL ->
			{
				Log.i(logTag, "FAIL");

				ret = FSM_STATUS.FSM_ERROR;

				if (this.completionHandler != null)
				{
					this.completionHandler.handleCompletion(completionStatus);
				}
			}

			case CANCEL ->
			{
				Log.i(logTag, "CANCEL");

				ret = FSM_STATUS.FSM_DONE;
				this.completionStatus = FSM_COMPLETION_STATUS.CANCELLED;

				if (this.completionHandler != null)
				{
					this.completionHandler.handleCompletion(completionStatus);
				}

				if (cancelHandler != null)
				{
					cancelHandler.cancelled();
				}
			}

		}

		return ret;
	}

	@Override
	public void setState(int state)
	{
		this.state = STATE.values()[state];
	}

	@Override
	public void cancel(ALRobot.CancelHandler cancelHandler)
	{
		this.cancelHandler = cancelHandler;
		// Only the state changes here; the handlers are notified on the next cycle, when CANCEL
		// runs.
		setState(STATE.CANCEL.getValue());
	}

	@Override
	public byte[] returnedData()
	{
		return result;
	}

	public ALRobot.CancelHandler getCancelHandler()
	{
		return cancelHandler;
	}
}

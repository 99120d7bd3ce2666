/*
 * Finds peers on the local network over UDP broadcast, using 5-byte packets of one command byte
 * and one big-endian int. discover broadcasts a 'P' packet carrying targetId, waits up to a
 * timeout, and returns the peers the listen thread gathered meanwhile. The listen thread starts in
 * the constructor. It answers each 'P' whose id matches targetId with a 'Q' carrying localId, and
 * adds each 'Q' to the peer list while discover has one open. disconnect stops the thread and
 * closes the shared socket.
 */
package unnamed;

import com.pnf.dex2jar2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class UdpDiscovery {
	private boolean stopped = false;
	/**
	 * Non-null only inside discover; the listener adds replies only while it is set, and locks the
	 * list while adding.
	 */
	private List<Peer> peers = null;
	private InetAddress lastAddress = null;

	
	public ErrorReporter errorReporter = new UdpDiscovery.ErrorReporter();
	
	public class ErrorReporter {
		/**
		 * Reports an exception raised by the listen thread.
		 * 
		 * @param exception the exception to report
		 */
		public void report(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Receives until stopped; a SocketException inside the loop is ignored, so closing the socket
	 * from disconnect reports no error.
	 */
	private Thread listenThread = new Thread(UdpDiscovery.class.getSimpleName()+" broadcast listen thread"){
		@Override
		public void run() {
			dex2jar2.b(dex2jar2.a() ? 1 : 0);
			try{
				final byte[] buffer = new byte[5];//1 byte command, 4 byte id
				final DatagramPacket inPacket = new DatagramPacket(buffer, buffer.length);
				
				while (!stopped) {
					try {
						// Cleared so that an empty packet is not taken for the previous command.
						buffer[0] = 0;
						
						socket.receive(inPacket);
						
						int id = readInt(buffer, 1);
						if(buffer[0] == 'P' && id == targetId){
							final byte[] bytes = new byte[5];
							bytes[0] = 'Q';
							writeInt(localId, bytes, 1);
							// The reply goes to the sender's address but to this instance's port,
							// not to the sender's source port.
							DatagramPacket outPacket = new DatagramPacket(bytes, bytes.length, inPacket.getAddress(), port);
							lastAddress = inPacket.getAddress();
							
							socket.send(outPacket);
						}else if(buffer[0] == 'Q'){
							final List<Peer> current = peers;
							if(current != null){
								synchronized (current) {
									// Each reply is added, so repeated replies from one address
									// give duplicate peers.
									current.add(new Peer(inPacket.getAddress(), id));
								}
							}
						}
					} catch (SocketException e) {
						//Happens when the socket is closed by other thread.
					}
				}
			
				
				
				socket.disconnect();
				socket.close();
			}catch(Exception e){
				if(errorReporter != null){
					errorReporter.report(e);
				}
			}
		}
	};

	public final int targetId;
	public final int port;
	private final DatagramSocket socket;
	private final InetSocketAddress broadcastAddress;
	
	/**
	 * Binds the port and starts the daemon listener at once, so the port stays taken until
	 * disconnect.
	 */
	public UdpDiscovery(int targetId, int port) throws SocketException{
		this.targetId = targetId;
		this.port = port;
		
		socket = new DatagramSocket(port);
		
		broadcastAddress = new InetSocketAddress("255.255.255.255", port);
		
		listenThread.setDaemon(true);
		listenThread.start();
	}

	
	public class Peer{
		public final InetAddress address;
		public final int token;
		
		private Peer(InetAddress address, int token){
			this.address = address;
			this.token = token;
		}
		
		@Override
		public String toString() {
			dex2jar2.b(dex2jar2.a() ? 1 : 0);
			return address.getHostAddress()+" "+token;
		}
	}
	
	/**Stops the listener, closes the socket
	 * and waits for the listen thread to finish.
	 */
	synchronized public void disconnect(){
		// wait in discover releases this monitor, so disconnect can enter and wake a pending
		// discover early, and that call returns the peers found so far.
		this.notifyAll();
		stopped = true;
		socket.close();
		socket.disconnect();
		try {
			// The listen thread exits once it sees stopped, after the closed socket ends its
			// receive.
			this.listenThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read by the listener for each 'Q' reply it sends.
	 */
	public int localId;
	/**
	 * Each call replaces the peer list, so earlier replies are not carried over. The wait ends
	 * after timeoutMS or when notified, and a timeout of 0 waits until notified. An interrupt is
	 * re-flagged on the thread, and the collected peers are still returned. Afterwards peers is
	 * null again, so late replies are dropped.
	 */
	public Peer[] discover(final int timeoutMS, byte command) throws IOException{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		synchronized (this) {
			this.peers = new ArrayList<UdpDiscovery.Peer>();
			{
				byte[] bytes = new byte[5];//1 byte command, 4 byte id
				bytes[0] = 'P';
				writeInt(targetId, bytes, 1);
				DatagramPacket outPacket = new DatagramPacket(bytes, bytes.length, broadcastAddress);
				
				socket.send(outPacket);
			}
			
			
			try {
				this.wait(timeoutMS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			
			synchronized (peers) {
				Peer[] ret = peers.toArray(new Peer[peers.size()]);
				this.peers = null;
				return ret;
			}
		}
	}

	/**
	 * Big-endian: the bytes 00 00 01 02 at offset read as 258.
	 */
	private static int readInt(byte[] buffer, int offset) {
		int value = 0;
		value |= ((buffer[offset] & 0xFF)<<24);
		value |= ((buffer[offset+1] & 0xFF)<<16);
		value |= ((buffer[offset+2] & 0xFF)<<8);
		value |= (buffer[offset+3] & 0xFF);
		return value;
	}

	/**
	 * Inverse of readInt: 258 is written as 00 00 01 02.
	 */
	private static void writeInt(int value, byte[] buffer, int offset) {
		buffer[offset] = (byte) ((value >> 24) & 0xFF);
		buffer[offset+1] = (byte) ((value >> 16) & 0xFF);
		buffer[offset+2] = (byte) ((value >> 8) & 0xFF);
		buffer[offset+3] = (byte) (value & 0xFF);
	}
}

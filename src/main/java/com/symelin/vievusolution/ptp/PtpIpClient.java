/*
 * Talks PTP/IP to a camera over two TCP sockets to the same host and port. connect must run first:
 * it opens the command socket, gets a session ID, opens the event socket (whose packets a
 * background task posts to the EventBus), then sends the channel request. Every request takes the
 * next transactionId, and each data phase is read as a start packet, then chunks until an ack
 * packet, then a status packet that callers must also consume. Command-socket reads poll for about
 * five seconds and yield null on silence, while I/O errors are rethrown unchecked through
 * sneakyThrow.
 */
package com.symelin.vievusolution.ptp;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.symelin.vievusolution.packet.PayloadPacket;
import com.symelin.vievusolution.packet.SessionPacket;
import com.symelin.vievusolution.recording.CameraStatus;
import com.symelin.vievusolution.recording.StorageInfo;
import com.symelin.vievusolution.recording.RecordingIndex;
import com.symelin.vievusolution.request.ChannelRequest;
import com.symelin.vievusolution.request.CommandRequest;
import com.symelin.vievusolution.request.NameRequest;
import com.symelin.vievusolution.response.data.RawResponse;
import com.symelin.vievusolution.response.data.SizedResponse;
import com.symelin.vievusolution.response.data.ValueResponse;
import com.symelin.vievusolution.response2.ResponseFactory;
import com.symelin.vievusolution.response2.SessionResponse;
import com.symelin.vievusolution.response2.StatusResponse;
import com.symelin.vievusolution.value.ByteValue;
import com.symelin.vievusolution.value.Encodable;
import com.symelin.vievusolution.value.IntValue;
import com.symelin.vievusolution.value.ShortValue;
import com.symelin.vievusolution.value.ValueFactory;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class PtpIpClient {

	public interface ProgressListener {

		public void onProgress(long current, long total);

		void onModeChanged(short mode);

	}

	/*------------------------------------------------------
	 Properties
	------------------------------------------------------*/

	/**
	 *  Parser for processing packets.
	 */
	private ResponseFactory parser;

	/**
	 *  Flag for logging session.
	 */
	private boolean verbose;

	/**
	 *  Socket to send command and response.
	 */
	private Socket commandSocket;

	/**
	 *  Socket to receive data and event.
	 */
	private Socket dataSocket;

	/**
	 *  PTP session ID.
	 */
	private int sessionId;

	/**
	 *  PTP Transaction ID, starting from 2.
	 */
	private int transactionId;

	/**
	 * Background reader for the event socket, started by openDataConnection and cancelled by
	 * disconnect.
	 */
	private AsyncTask<Void,PayloadPacket,Void> eventTask;

	/*------------------------------------------------------
	 Contructors
	------------------------------------------------------*/

	public PtpIpClient() {
		parser = new ResponseFactory();
		// Requests take this value and post-increment it, so the first request after construction
		// or after connect carries 2.
		transactionId = 2;
	}

	/*------------------------------------------------------
	 Methods
	------------------------------------------------------*/

	/**
	 *  Gets the raw packet.
	 *  @return PtpPacket object.
	 */
	private PtpPacket readPacket(InputStream is) throws IOException {
		// Header: packet length and packet type, little endian
		final byte[] header = new byte[8];
		// read may return fewer bytes than asked, so this loops until all 8 header bytes are in,
		// failing with EOFException if the stream ends first.
		int headerRead = 0;
		while (headerRead < header.length) {
			final int n = is.read(header, headerRead, header.length - headerRead);
			if (n < 0) throw new EOFException();
			headerRead += n;
		}
		// The length field counts the 8 header bytes as well, so a length of 20 leaves 12 payload
		// bytes to read.
		final int length = PtpUtils.readInt(header);
		final int type = PtpUtils.readInt(header, 4);
		byte[] data;

		if (length > 8) {
			// Payload buffer grows only as bytes actually arrive
			final ByteArrayOutputStream payload = new ByteArrayOutputStream();
			final byte[] chunk = new byte[8192];
			int remaining = length - 8;
			// Counts consecutive read timeouts and is reset by any successful read, so timeouts
			// one to five are swallowed and the sixth in a row is rethrown.
			byte loops = 0;
			while (remaining > 0) try {
				// Reads at most one 8192-byte chunk or what is left of the payload, whichever is
				// smaller, so it never consumes bytes of the next packet.
				final int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
				if (n < 0) throw new EOFException();
				payload.write(chunk, 0, n);
				remaining -= n;
				loops = 0;
			} catch (SocketTimeoutException e){
				if (++loops > 5) throw e;
			}
			data = payload.toByteArray();
		} else {
			// Packets without payload pass the header bytes on
			data = header;
		}
		// ResponseFactory picks the concrete packet class from type and length; a header-only
		// packet gets the header bytes as its data.
		return parser.create(length, type, data);
	}

	/**
	 *  Connects to socket.
	 *  @param host  String
	 *  @param port  int
	 *  @param timeout int
	 *  @return Socket
	 */
	private Socket connectSocket(String host, int port, int timeout) throws IOException {
		final Socket socket = new Socket();
		// A positive timeout is applied to both connecting and reading; zero gives a blocking
		// connect and reads with no time limit, which is how the event socket is opened.
		if (timeout > 0) {
			socket.setSoTimeout(timeout);
			socket.connect(new InetSocketAddress(host, port), timeout);
		} else {
			socket.connect(new InetSocketAddress(host, port));
		}
		socket.setKeepAlive(true);
		// Nagle is turned off so small request packets go out at once instead of being batched.
		socket.setTcpNoDelay(true);
		return socket;
	}

	/**
	 *  Reads the data response and store the data in OutputStream.
	 *  @param out  OutputStream
	 *  @param listener ProgressListener
	 */
	private short readDataResponse(OutputStream out, ProgressListener listener) throws IOException {
		// Returns -1 when nothing arrives in the polling window or when the first packet is
		// neither a data start (type 9) nor a status (type 7).
		final PtpPacket packet = receivePacket();
		if (packet == null) return -1;
		short result;

		if (packet.getType() == 9) {

			// A data start packet carries the total byte count, used only for progress reporting.
			final int totalSize = ((ValueResponse)packet).getLength();
			int doneSize = 0;

			RawResponse res;
			do {
				res = receivePacket();
				res.writeTo(out);

				if (listener != null) {
					// doneSize adds up each chunk's getLength; for a 20000-byte total sent as
					// 8000, 8000 and 4000, the listener sees 8000/20000, 16000/20000 and then
					// 20000/20000.
					doneSize += res.getLength();
					listener.onProgress(doneSize, totalSize);
				}

			} while (!res.isAck());

			// The status packet after the final chunk gives the result code, which is also passed
			// to onModeChanged.
			StatusResponse status = receivePacket();
			if (listener != null) {
				listener.onModeChanged(status.getResponseCode());
			}
			result = status.getResponseCode();

		} else if (packet.getType() == 7) {

			// A status with no data phase means the request returned no object; its code is the
			// result.
			result = ((StatusResponse)packet).getResponseCode();

			if (listener != null) {
				listener.onModeChanged(result);
			}

		} else {
			return -1;
		}

		return result;
	}

	/**
	 * Linear scan used by getFileList to test a recording type against the requested filter.
	 */
	private boolean contains(short[] arr, short val) {
		for (short v : arr) {
			if (v == val) return true;
		}
		return false;
	}

	private PtpPacket waitForPacket(InputStream is) throws IOException {
		int i = 0;
		// The counter only advances after a one-second sleep, so about five seconds of silence
		// returns null. Once bytes are available, the whole packet is read, and readPacket applies
		// its own timeout rules.
		while (i < 5) try {
			if (is.available() > 0) {
				return readPacket(is);
			} else {
				Thread.sleep(1000, 0);
			}
			++i;
		} catch (InterruptedException e){
			// An interrupt ends the wait early and also yields null.
			e.printStackTrace();
			break;
		}
		return null;
	}

	private ValueResponse receiveDataStart(boolean sendMessage) {
		final PtpPacket packet = receivePacket();
		if (packet == null) {
			Log.d("PtpIpClient","Receive data: no start packet");
		} else if (packet.getType() == 7) {
			int val = ((StatusResponse) packet).getResponseCode() & 0xFFFF;
			// Status 0x2010 is turned into a zero-length start so callers get an empty result
			// instead of null.
			if (val == 0x2010) {
				// Some responses comes with empty data.
				return new ValueResponse(0);
			}
			// Any other non-0x2001 status throws only when sendMessage is set; otherwise, and for
			// 0x2001, null is returned.
			if (val != 0x2001 && sendMessage) {
				throw new RuntimeException(String.format("Request failed (code: 0x%h)", val));
			}
			return null;
		}
		// Any non-status packet is taken as the data start; a null packet also reaches here and
		// comes back as null.
		return (ValueResponse) packet;
	}


	private void logBytes(byte[] data) {
		// Output is produced only when verbose is set, and no setter for it appears in this class.
		if (verbose) {
			final StringBuilder hex = new StringBuilder("[ ");
			if (data != null) {
				for (final byte b : data) {
					hex.append("0x").append(Integer.toHexString(b & 0xFF)).append(", ");
				}
				// Drops the last comma before closing, so bytes 1 and 2 log as "[ 0x1, 0x2 ]".
				hex.deleteCharAt(hex.length() - 2).append(']');
			} else {
				hex.append("null ]");
			}
			Log.d("PtpIpClient", hex.toString());
		}
	}

	private boolean openDataConnection(String host, int port) {
		try {
			// No timeout here, so the event task's reads block until a packet or a socket error
			// arrives.
			dataSocket = connectSocket(host, port, 0);
			// The session ID obtained in connect binds this second socket to the same session.
			SessionPacket session = new SessionPacket(sessionId);
			dataSocket.getOutputStream().write(session.serialize());

			final PtpPacket response = waitForPacket(dataSocket.getInputStream());
			// Only a type 4 reply counts as accepted; anything else, including no reply within
			// about five seconds, returns false.
			if (response != null && response.getType() == 4) {
				eventTask = new AsyncTask<Void,PayloadPacket,Void>(){

					@Override
					protected Void doInBackground(Void... voids) {
						try {
							// Loops until the task is cancelled; an IOException, such as the
							// socket being closed by disconnect, also ends it.
							while (!isCancelled()) {
								final PayloadPacket packet = (PayloadPacket) readPacket(dataSocket.getInputStream());
								if (packet != null) {
									publishProgress(packet);
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onProgressUpdate(PayloadPacket... packets) {
						// onProgressUpdate runs on the main thread, so EventBus subscribers
						// receive each event packet there.
						de.greenrobot.event.EventBus.getDefault().post(packets[0]);
					}

				};
				eventTask.execute();
				return true;
			} else {
				return false;
			}

		} catch(IOException e){
			// The IOException leaves unchanged but undeclared, so callers see the original
			// exception type.
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Returns null when no data phase starts, and an empty array for an empty one; the trailing
	 * status packet is left for the caller to read.
	 */
	private byte[] receiveData(boolean sendMessage) {
		final ValueResponse size = receiveDataStart(sendMessage);

		if (size != null) {
			if (size.getLength() == 0) return new byte[0];

			// The buffer is sized from the start packet. Each chunk is copied at the running
			// offset, so chunks of 6 and 4 bytes for a 10-byte total land at offsets 0 and 6.
			final byte[] buffer = new byte[size.getLength()];
			int pointer = 0;
			RawResponse res;

			do {
				res = receivePacket();
				res.copyTo(buffer, pointer);
				pointer += res.getLength();
			} while(!res.isAck());

			return buffer;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends PtpPacket> T receivePacket() {
		try {
			// The cast is unchecked, so a packet of another class fails with ClassCastException at
			// the caller's assignment, not here.
			return (T) waitForPacket(commandSocket.getInputStream());
		} catch (IOException e) {
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 *  Gets a camera property value.
	 *  @param property short PTP property code.
	 *  @param type int
	 *  @return Encodable
	 */
	@SuppressWarnings("unchecked")
	public <T extends Encodable> T getProperty(short property, int type) {
		// 0xFFFF & property zero-extends the code, so (short) 0xD604 is sent as 0x0000D604 and not
		// as a negative int.
		sendRequest((short) 0x1015, 0xFFFF & property);
		// type selects how ValueFactory decodes the returned bytes, and getProperty throws if the
		// camera answers with a failing status.
		final Encodable value = ValueFactory.createValue(receiveData(true), 0, type);
		// Consumes the status packet that ends the data phase, so the next read starts at a fresh
		// reply.
		receivePacket();
		return (T) value;
	}

	public PtpPacket setProperty(short property, Encodable value) {
		sendRequest((short) 0x1016, 0xFFFF & property);
		// sendRequest already advanced the ID, so it is stepped back for the data packets to carry
		// the same transaction ID as the request. For example, request 5 leaves the counter at 6,
		// the data goes out as 5, and the counter returns to 6.
		transactionId--;
		byte[] data = new byte[value.size()];
		value.writeTo(data, 0);
		final PtpPacket response = sendData(data);
		transactionId++;
		return response;
	}

	/**
	 * Send data and receive response.
	 *
	 * @param data byte[] to be sent
	 * @return PtpPacket
	 */
	public PtpPacket sendData(byte[] data) {
		try {
			Log.d("PtpIpClient", "Sending data...");

			// Create header
			SizedResponse packet = new ValueResponse(data.length);
			packet.setSequenceNumber(transactionId);

			// Send header
			final OutputStream out = commandSocket.getOutputStream();
			final byte[] header = packet.serialize();
			logBytes(data);
			out.write(header);

			// Send data
			packet = new RawResponse(data);
			packet.setSequenceNumber(transactionId);
			final byte[] packetBytes = packet.serialize();
			logBytes(data);
			out.write(packetBytes);

			// Get response
			return receivePacket();
		} catch (IOException e) {
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
	}

	public List<RecordingIndex> getFileList(short[] types) {
		Log.d("PtpIpClient", "Loading file list");

		final IntValue mode = new IntValue(-1);
		final IntValue zero = new IntValue(0);

		// Post-incrementing keeps the request on the current ID and moves the counter on; the five
		// parameters are sent in this order.
		final CommandRequest cmd = new CommandRequest((short) 0x9805)
				.setIndex(transactionId++)
				.addEntry(mode)
				.addEntry(zero)
				.addEntry(mode)
				.addEntry(zero)
				.addEntry(zero);

		try {
			commandSocket.getOutputStream().write(cmd.serialize());
			final byte[] index = receiveData(true);
			if (index != null) {
				// Consumes the status packet that follows the data phase.
				receivePacket();
				final List<RecordingIndex> result = new ArrayList<>();
				// Parsing starts past the first four bytes of the data. Each entry reports its own
				// size, which moves the offset to the next entry.
				int i = 4;
				int lastId = -1;
				RecordingIndex recording = null;
				while (i < index.length) {
					final RecordingIndex.RecordEntry entry = RecordingIndex.parseEntry(index, i);
					i += entry.getDataSize();
					// Consecutive entries with the same handle go into one RecordingIndex, and a
					// new one starts whenever the handle changes.
					if (entry.objectHandle != lastId) {
						lastId = entry.objectHandle;
						recording = new RecordingIndex(lastId);
					}
					recording.addEntry(entry);
					// A recording is added when its 0xDC02 entry is seen and that value passes the
					// filter, where null types accepts all. Later entries with the same handle
					// still reach the same object, since the list holds a reference.
					if ((entry.propertyCode & 0xFFFF) == 0xDC02) {
						final short val = ((ShortValue) entry.data).getValue();
						if (types == null || contains(types, val)) {
							result.add(recording);
						}
					}
				}
				return result;
			} else {
				// Without an index, the connection is dropped and null is returned.
				disconnect(false);
			}
		} catch (IOException e) {
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
		return null;
	}

	/*------------------------------------------------------
	 Device model methods
	------------------------------------------------------*/

	/**
	 *  Gets the current device mode.
	 */
	@SuppressLint("SupportAnnotationUsage")
	public short getMode() {
		// Reads property 0xD604 with value type 3 and maps a null value to -1.
		final ShortValue val = getProperty((short) 0xD604, 3);
		return val != null ? val.getValue() : -1;
	}

	/**
	 *  Gets an object with specific handler.
	 *  @param objectHandle
	 *  @param os  OutputStream
	 *  @return short
	 */
	public short getObject(int objectHandle, OutputStream os) throws IOException {
		// The object data is streamed into os, and the status code, or -1, is returned.
		sendRequest((short) 0x100A, objectHandle);
		return readDataResponse(os, null);
	}

	/**
	 *  Change device mode only if current mode is not requested mode.
	 */
	public void changeMode(@SuppressLint("SupportAnnotationUsage") short mode) {
		Log.d("PtpIpClient", "Changed mode requested: " + mode);
		final short currentMode = getMode();
		if (currentMode != mode) {
			// Mode 0x11 is left alone, so a change requested during it is ignored. A mode read
			// that returns -1 still differs from the request, so setMode runs.
			if (currentMode == 0x11) {
				Log.d("PtpIpClient", "Camera is recording, remaining in mode 0x11");
			} else {
				Log.d("PtpIpClient", "Changing from: " + currentMode);
				setMode(mode);
			}
		} else {
			Log.d("PtpIpClient", "Already in this mode");
		}
	}

	/**
	 *  Changes device mode.
	 *  @param mode short
	 */
	public PtpPacket setMode(@SuppressLint("SupportAnnotationUsage") short mode) {
		Log.d("PtpIpClient", "Setting camera mode to: " + mode);
		PtpPacket result = setProperty((short) 0xD604, new ShortValue(mode));
		if (result != null) {
			// Any non-null reply to the mode write, whatever its code, is followed by initSession.
			initSession();
		}
		return result;
	}

	public void disconnect(boolean disablePairing) {
		if (eventTask != null) {
			// Cancelling first stops the event reader before its socket is closed below.
			eventTask.cancel(true);
			eventTask = null;
		}
		if (isConnected()) {
			if (disablePairing) {
				try {
					// Mode 4 and command 0x1003 are sent only when pairing should be dropped;
					// failures are printed and ignored so the sockets still close.
					setMode((short) 4);
					sendCommand((short) 0x1003);
					receivePacket();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Rechecked because the calls above can leave the socket closed already.
			if (isConnected()) {
				try {
					commandSocket.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			commandSocket = null;
		}
		// The data socket is closed but the field keeps the reference.
		if (dataSocket != null && !dataSocket.isClosed()) {
			try {
				dataSocket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean connect(String host, int port) throws IOException {
		// A 5000 ms limit covers both the connect and later reads on the command socket.
		commandSocket = connectSocket(host, port, 5000);
			final OutputStream out = commandSocket.getOutputStream();
			NameRequest nameRequest = new NameRequest("bodycam");
			out.write(nameRequest.serialize());
			PtpPacket response = receivePacket();
			// A type 2 reply carries the session ID needed by openDataConnection and
			// ChannelRequest.
			if (response != null && response.getType() == 2) {
				sessionId = ((SessionResponse)response).getSessionId();
				if (openDataConnection(host, port)) {
					out.write(new ChannelRequest(sessionId).serialize());

					response = receivePacket();

					if (response != null && response.getType() == 7) {
						final short status = ((StatusResponse) response).getResponseCode();
						// The transaction counter restarts at 2 for the new session, and status
						// 0x2001 or 0x201E counts as connected.
						transactionId = 2;
						return (status == 0x2001 || status == 0x201E);
					}
				}
			}
		// Reached when any earlier step has no reply or the wrong packet type, so sockets and the
		// event task are released.
		disconnect(false);
		return false;
	}

	public CameraStatus getCameraInfo() {
		CameraStatus status = new CameraStatus();
		// Battery level is property 0x5001, decoded as value type 1.
		ByteValue batteryLevel = getProperty((short) 0x5001, 1);
		status.setBatteryLevel(batteryLevel.getValue());

		sendCommand((short) 0x1004);
		final byte[] storageIds = receiveData(true);
		receivePacket();
		// The ID list starts with a count followed by one int per ID, so with a count of 2 the IDs
		// are read at offsets 4 and 8.
		final int count = PtpUtils.readInt(storageIds, 0);
		final int[] ids = new int[count];
		for (int i = 0, pos = 4; i < count; i++, pos+=4) {
			ids[i] = PtpUtils.readInt(storageIds, pos);

			// Each storage ID gets its own info request; the capacity and free space of all
			// storages are added together in status.
			sendRequest((short) 0x1005, ids[i]);
			final StorageInfo storage = new StorageInfo(receiveData(true));
			receivePacket();
			status.addCapacity(storage.getMaxCapacity());
			status.addFreeSpace(storage.getFreeSpace());
		}
		return status;
	}

	/**
	 *  Sends a PTP 1.0 request.
	 *  @param code short PTP code.
	 *  @param arg1 int
	 */
	public void sendRequest(short code, int param) {
		Log.d("PtpIpClient", String.format("Sending request 0x%h with param 0x%h", code, param));
		try {
			CommandRequest cmd = new CommandRequest(code);
			// The request takes the current ID and post-increments it, with param sent as one int
			// entry.
			byte[] data = cmd.setIndex(transactionId++).addEntry(new IntValue(param)).serialize();
			logBytes(data);
			commandSocket.getOutputStream().write(data);
		} catch (IOException e) {
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
	}

	public String getDeviceName() {
		// 0xFFFF is passed as the value type, and a null value gives a null name.
		final Encodable val = getProperty((short) 0x501E, 0xFFFF);
		return val != null ? val.toString() : null;
	}

	/**
	 *  Sends a PTP 1.0 command request.
	 *  @param code short PTP code.
	 */
	public void sendCommand(short code) {
		Log.d("PtpIpClient", String.format("Sending request 0x%h", code));
		try {
			final CommandRequest cmd = new CommandRequest(code);
			// Same framing as sendRequest but with no parameters.
			byte[] data = cmd.setIndex(transactionId++).serialize();
			logBytes(data);
			commandSocket.getOutputStream().write(data);
		} catch (IOException e) {
			throw PtpIpClient.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 *  Inits a PTP session.
	 */
	public void initSession() {
		// Request 0x9601 with parameter 0xD001, whose reply packet is read and discarded.
		sendRequest((short) 0x9601, 0xD001);
		receivePacket();
	}

	public boolean isConnected() {
		// Only checks the local socket state and does not probe the camera.
		return (commandSocket != null && !commandSocket.isClosed());
	}

	/**
	 *  Rethrows a checked exception unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call sites T is inferred as RuntimeException, so the compiler requires no throws
		// clause, while the erased cast rethrows the original checked exception as is. The return
		// type only lets callers write throw, because this method never returns.
		throw (T) thrown;
	}

}

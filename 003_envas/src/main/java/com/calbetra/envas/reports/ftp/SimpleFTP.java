/*
 * Uploads files over FTP on one control connection: connect opens it and logs in, bin sets binary
 * type, stor sends one stream over a passive data connection, and disconnect sends QUIT and closes
 * the socket. The public methods are synchronized because they share the socket, reader and
 * writer, and each command waits for its reply before the next is sent.
 */
package com.calbetra.envas.reports.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A small FTP client: log in, switch to binary, store a file through a passive data connection.
 */
public class SimpleFTP {

    /**
     * Connects and logs in; throws an IOException when the server refuses.
     */
    public synchronized void connect(String host, int port, String user, String pass) throws IOException {
        // The fields hold only one connection, so a second connect without disconnect is refused.
        if (socket != null) {
            throw new IOException("SimpleFTP is already connected");
        }
        socket = new Socket(host, port);
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        writer = new PrintWriter(socket.getOutputStream(), true);
        expect(readReply(), "220");
        String reply = command("USER " + user);
        // A 331 reply asks for the password; a server that logs in on USER alone answers 230
        // directly.
        if (reply.startsWith("331")) {
            reply = command("PASS " + pass);
        }
        if (!reply.startsWith("230")) {
            // A refused login closes the connection first, so connect can be called again.
            disconnect();
            throw new IOException("FTP login failed: " + reply);
        }
    }

    /**
     * Binary transfer mode.
     */
    public synchronized void bin() throws IOException {
        command("TYPE I");
    }

    /**
     * Stores the stream under the file name; returns when the server confirms the transfer.
     */
    public synchronized void stor(InputStream input, String fileName) throws IOException {
        String reply = command("PASV");
        expect(reply, "227");
        // The 227 reply carries six numbers in parentheses, four address parts and the port as
        // high and low byte, so (h1,h2,h3,h4,19,137) gives port 19 * 256 + 137 = 5001.
        String[] n = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
        String dataHost = n[0] + "." + n[1] + "." + n[2] + "." + n[3];
        int dataPort = Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim());
        try (Socket data = new Socket(dataHost, dataPort)) {
            reply = command("STOR " + fileName);
            // 125 and 150 are the preliminary replies that open the transfer; anything else ends
            // stor with the data socket closed.
            if (!reply.startsWith("125") && !reply.startsWith("150")) {
                throw new IOException("FTP refused to store " + fileName + ": " + reply);
            }
            OutputStream out = data.getOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        // Closing the data socket marks the end of the file for the server, which then confirms
        // with 226.
        expect(readReply(), "226");
    }

    public synchronized void disconnect() throws IOException {
        try {
            if (writer != null) {
                command("QUIT");
            }
        } finally {
            // The finally block closes the socket even when QUIT fails, and clearing socket lets
            // connect run again.
            if (socket != null) {
                socket.close();
            }
            socket = null;
            writer = null;
        }
    }

    /**
     * FTP commands end with CRLF, written explicitly rather than through println.
     */
    private String command(String line) throws IOException {
        writer.print(line + "\r\n");
        writer.flush();
        return readReply();
    }

    /**
     * One reply; a multi-line reply ends with the line that starts with its code and a space.
     */
    private String readReply() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new IOException("FTP server closed the connection");
        }
        if (line.length() > 3 && line.charAt(3) == '-') {
            String end = line.substring(0, 3) + " ";
            String next;
            // For "220-Welcome" the lines are read and dropped up to the one starting "220 "; only
            // the first line is returned, so callers test the code it starts with.
            while ((next = reader.readLine()) != null && !next.startsWith(end)) {
            }
        }
        return line;
    }

    private static void expect(String reply, String code) throws IOException {
        if (!reply.startsWith(code)) {
            throw new IOException("Unexpected FTP reply: " + reply);
        }
    }

    private Socket socket;
    private BufferedReader reader;
    private PrintWriter writer;
}

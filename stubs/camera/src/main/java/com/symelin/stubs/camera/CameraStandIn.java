// Stand-in for the body camera device, for runs and tests of the app (started by stubs/start.sh).
// PTP/IP on 15740, FTP (Apache FtpServer) on 21 and RTSP on 554, all over one card folder.
// Arguments (key=value): card=<folder with VIDEO/>, model=<model name; LE5 means H.264 live view>, battery=<percent>,
// mode=<starting mode: 1 pre-record, 2 file access, 17 recording>, ptp-port, ftp-port, rtsp-port.
package com.symelin.stubs.camera;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraStandIn {

    /** The user and password the app's MetadataFtpClient logs in with. */
    static final String FTP_USER = "YOUR_FTP_USERNAME", FTP_PASSWORD = "YOUR_FTP_PASSWORD";

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) a.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        File root = new File(a.getOrDefault("card", "recordings")).getAbsoluteFile();
        if (!new File(root, "VIDEO").isDirectory()) throw new IllegalArgumentException("no VIDEO folder in " + root);
        String model = a.getOrDefault("model", "BC1");
        Card card = new Card(root);

        startFtp(root, Integer.parseInt(a.getOrDefault("ftp-port", "21")));
        new RtspResponder(card).start(Integer.parseInt(a.getOrDefault("rtsp-port", "554")));
        new PtpIpResponder(card, model, Integer.parseInt(a.getOrDefault("battery", "80")),
                Integer.parseInt(a.getOrDefault("mode", "1"))).start(Integer.parseInt(a.getOrDefault("ptp-port", "15740")));
        System.out.println("camera stand-in ready: model " + model + ", card " + root);
    }

    private static void startFtp(File root, int port) throws Exception {
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(root.getPath());
        user.setAuthorities(List.<Authority>of(new WritePermission()));
        userManager.save(user);

        ListenerFactory listener = new ListenerFactory();
        listener.setPort(port);
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(userManager);
        factory.addListener("default", listener.createListener());
        factory.createServer().start();
    }
}

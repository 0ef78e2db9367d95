// The start command's host: stands in for the TV that runs the app. It starts the back-end stand-in
// and the TV provider stand-in, launches the manifest's launcher activity (or, given -Dlink, the
// activity whose intent filter takes the link), lets the app's time pass, presses the remote keys of
// -Dkeys into the window in front, prints the screen after each key and saves a PNG screenshot.
// Runs only when named: mvn test -Dtest=TvStart -Dkeys="DOWN RIGHT CENTER" [-Dlink=https://com.zaldedex.trttv/..]
// Keys: UP DOWN LEFT RIGHT CENTER BACK (or any KEYCODE_ name); TEXT types the next |-separated part of
// -Dtext into the focused field. -Dsync=true runs the scheduled TV-channel sync and prints the channel;
// -Dwait=ms caps the app time let pass after each key (15000); -Dscreen=path (target/screen.png).
package stubs.host;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvStart {
    @Test
    public void start() throws Exception {
        try (Tv tv = Tv.start(System.getProperty("link", ""))) {
            tv.show("start");
            Iterator<String> texts = Arrays.asList(System.getProperty("text", "").split("\\|")).iterator();
            for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
                if (key.isEmpty() || Tv.front() == null) continue;
                if (key.equals("TEXT")) Tv.type(texts.hasNext() ? texts.next() : ""); else Tv.press(key);
                tv.settle();
                tv.show(key);
            }
            if (Boolean.getBoolean("sync")) tv.sync();
            tv.screenshot(new File(System.getProperty("screen", "target/screen.png")));
        }
    }
}

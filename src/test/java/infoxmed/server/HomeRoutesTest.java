package infoxmed.server;

import static org.junit.Assert.assertTrue;

import com.example.infoxmed_android.net.OkHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yf.module_base.util.sp.SpzUtils;

import infoxmed.host.Launcher;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document panels' socket side: PDF Q&A (113) and the interpretation (114) answer from the document's text. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutesTest {
    private static String collect(BlockingQueue<String> frames, int functionId) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String frame = frames.poll(5, TimeUnit.SECONDS); frame != null; frame = frames.poll(5, TimeUnit.SECONDS)) {
            if (!frame.startsWith("{")) {
                continue;
            }
            JsonObject bean = JsonParser.parseString(JsonParser.parseString(frame).getAsJsonObject().get("message").getAsString()).getAsJsonObject();
            if (bean.get("functionId").getAsInt() == functionId && "1".equals(bean.get("attachment").getAsString())) {
                String chunk = bean.get("content").getAsString();
                if (chunk.equals("[stop]")) {
                    return text.toString();
                }
                text.append(chunk);
            }
        }
        throw new AssertionError("no [stop] for " + functionId + ": " + text);
    }

    @Test
    public void pdfQuestionsAndInterpretationAnswerFromTheDocument() throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        String base = Launcher.server().url();
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocket ws = OkHttpUtils.client().newWebSocket(new Request.Builder().url(base + "ws/endpoint2?token=" + SpzUtils.getString("token")).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        frames.add(text);
                    }
                });
        ws.send("{\"functionId\":113,\"messageType\":1,\"content\":\"What was the overall survival?\",\"attachment\":\"1\"}");
        String answer = collect(frames, 113);
        assertTrue(answer, answer.contains("Median overall survival was 21 months"));

        OkHttpUtils.client().newCall(OkHttpUtils.request(base + "infoxmed20/getWenxianjiedu")
                .post(RequestBody.create("{\"documentId\":1}", MediaType.parse("application/json"))).build()).execute().close();
        assertTrue(collect(frames, 114).contains("Checkpoint inhibitors give durable benefit"));
        ws.close(1000, null);
    }
}

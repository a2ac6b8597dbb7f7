/*
 * Runs XcHttp's ArticleApi client against a local NewsBackend. JUnit builds a new instance for
 * each test, so each test gets its own backend, which is stopped afterwards. The tests check that
 * the token reaches the server as the token header, and that a refused reply surfaces as an
 * exception.
 */
package com.xc.tool;

import com.xc.app.api.ArticleApi;
import com.xc.app.api.dto.UserNewsDto;
import com.xc.backend.NewsBackend;
import com.xc.tool.http.XcHttp;

import org.junit.After;
import org.junit.Test;

import java.math.BigInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class XcHttpTest {

    private final NewsBackend backend;

    public XcHttpTest() throws Exception {
        backend = new NewsBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void sendsPathAndTokenHeaderAndReadsTheReply() {
        backend.addUser("t");
        backend.addUnread("t", NewsBackend.CHAT, "hi");
        backend.addUnread("t", NewsBackend.CHAT, "hello");
        UserNewsDto news = XcHttp.getDefault(ArticleApi.class, backend.getUrl()).getCurrentUserNews("t");
        assertEquals(BigInteger.valueOf(2), news.getChatNewsCount());
    }

    @Test
    public void aReplyThatIsNotSuccessThrows() {
        // NewsBackend answers an unknown token with 401, which the client must turn into a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> XcHttp.getDefault(ArticleApi.class, backend.getUrl()).getCurrentUserNews("nobody"));
    }
}

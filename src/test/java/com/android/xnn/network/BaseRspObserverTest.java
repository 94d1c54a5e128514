/*
 * Checks that BaseRspObserver turns a call that gets no reply into a response object handed to its
 * action, with a non-success code, a message and no data.
 */
package com.android.xnn.network;

import com.android.xnn.network.api.MainInterfaceApi;
import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.rsp.MainInterfaceResponse;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A call that gets no reply still reaches the caller's action, as a failure with a message.
 */
public class BaseRspObserverTest {

    @Test
    public void unreachableServerGivesFailureToTheAction() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port. Closing the socket at once leaves
        // nothing listening there, so the request gets no reply.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        MainInterfaceResponse[] got = new MainInterfaceResponse[1];
        Api.setBaseApi("127.0.0.1:" + port + "/some/path");
        try {
            Api.getApi(MainInterfaceApi.class).getMainInterface(new MasterKeyRequest())
                    .subscribe(new BaseRspObserver<>(MainInterfaceResponse.class, rsp -> got[0] = rsp));
        } finally {
            // Restores the shared base address even if subscribing throws, so later tests see the
            // usual server setting.
            Api.setBaseApi(Api.SERVER);
        }
        // The result is read right after subscribe returns, so this test needs the failure to
        // reach the action on the calling thread.
        assertNotNull(got[0]);
        assertFalse(ErrorCode.isSuccess(got[0].error_code));
        assertNotNull(got[0].error_msg);
        assertNull(got[0].data);
    }
}

/*
 * Starts a local HTTP server, runs Main against it and checks that the upload arrives as a PUT of
 * the test stream.
 */
package com.garranor.hensonsim

import java.net.InetSocketAddress
import com.garranor.events.{EventStream, ProtoBuf}
import com.sun.net.httpserver.{HttpExchange, HttpServer}
import org.junit.Assert._
import org.junit.Test
import scala.collection.JavaConverters._

class MainTest {

  @Test def uploadsTheTestStreamWithPut(): Unit = {
    // The handler writes these vars on the server's thread, and the assertions read them once the
    // server has stopped.
    var contentType, method = ""
    var stream = ProtoBuf.EventStream.getDefaultInstance
    // Port 0 lets the operating system pick a free port, which getPort reads back below.
    val server = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
    server.createContext("/event-receive", (exchange: HttpExchange) => {
      method = exchange.getRequestMethod
      contentType = exchange.getRequestHeaders.getFirst("Content-Type")
      stream = ProtoBuf.EventStream.parseFrom(exchange.getRequestBody)
      // Status 204 with length -1 sends a response with no body.
      exchange.sendResponseHeaders(204, -1)
      exchange.close()
    })
    server.start()
    try Main.main(Array("car7", "http://localhost:" + server.getAddress.getPort + "/event-receive"))
    finally server.stop(0)

    assertEquals(("PUT", "application/octet-stream"), (method, contentType))
    assertEquals("car7", stream.getVehicleId)
    // Compares only type, accelerometer and location for each event, leaving the rest of each
    // header out, such as the start and stop times.
    def content(s: ProtoBuf.EventStream) =
      s.getEventsList.asScala.map(e => (e.getHeader.getType, e.getAccelerometer, e.getLocation))
    assertEquals(content(EventStream.createTest("car7").toProtobuf), content(stream))
  }
}

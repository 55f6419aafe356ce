// Stand-in for the event-receive server that hensonsim uploads to (outside code that can't be had
// here): it takes PUT on /event-receive, parses the body as a ProtoBuf.EventStream and prints what
// it received.
package eventreceive

import java.net.InetSocketAddress
import com.garranor.events.ProtoBuf
import com.google.protobuf.InvalidProtocolBufferException
import com.sun.net.httpserver.{HttpExchange, HttpServer}
import scala.collection.JavaConverters._

object EventReceiveServer {

  /**
   * Listens on localhost, on the port given as argument or 8080.
   */
  def main(args: Array[String]): Unit = {
    val port = if (args.nonEmpty) args(0).toInt else 8080
    val server = HttpServer.create(new InetSocketAddress("localhost", port), 0)
    server.createContext("/event-receive", (exchange: HttpExchange) => {
      val status = if (exchange.getRequestMethod != "PUT") 405 else try {
        val stream = ProtoBuf.EventStream.parseFrom(exchange.getRequestBody)
        val counts = stream.getEventsList.asScala.groupBy(_.getHeader.getType).toSeq.sortBy(_._1.getNumber)
        println("Received vehicle " + stream.getVehicleId + ": " +
          counts.map { case (eventType, events) => events.size + " " + eventType }.mkString(", "))
        204
      } catch {
        case e: InvalidProtocolBufferException =>
          println("Refused a body that is not an EventStream: " + e.getMessage)
          400
      }
      exchange.sendResponseHeaders(status, -1)
      exchange.close()
    })
    server.start()
    println("Listening on http://localhost:" + port + "/event-receive")
  }
}

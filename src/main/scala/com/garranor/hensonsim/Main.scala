package com.garranor.hensonsim

import java.io.IOException
import com.garranor.events.EventStream
import javax.ws.rs.core.MediaType
import com.sun.jersey.api.client.Client

/**
 * Main hensonsim application
 */
object Main {

  @throws(classOf[IOException])
  def main(args:Array[String]) {
    // Build a test event stream for the vehicle, serialize it to protobuf
    // and PUT it to the server (localhost by default).
    // Suck up command line argument...

    if (args.size < 1) {
      println("Usage: hensonsim vehicleid <serverurl>")
      // Exit before indexing args, since args(0) would otherwise throw.
      System.exit(-1)
    }
    val vehicleId = args(0)
    // Only exactly two arguments pick the server; any other count uses the localhost URL.
    val destURL = if (args.size == 2) args(1) else "http://localhost:8080/event-receive"
    val testdata = EventStream.createTest(vehicleId).toProtobuf.toByteArray()

    val client = Client.create();
    val server = client.resource(destURL);

    println("Sending test data to "+destURL)
    server.`type`(MediaType.APPLICATION_OCTET_STREAM_TYPE).put(testdata)
  }

}

/*
 * Runs the program's entry point and reads back the file it writes, checking the vehicle id, the
 * order of event types and sample values from the test data.
 */
package com.garranor.events

import java.nio.file.{Files, Paths}
import org.junit.Assert._
import org.junit.Test
import scala.collection.JavaConverters._
import ProtoBuf.EventHeader.EventType._

class EventStreamTest {

  /**
   * The program writes the test stream built from test-data.csv to sample-put-payload.bin.
   */
  @Test def mainWritesTheTestStream(): Unit = {
    // main writes sample-put-payload.bin in the working directory, which the next line reads.
    EventStream.main(Array())
    val stream = ProtoBuf.EventStream.parseFrom(Files.readAllBytes(Paths.get("sample-put-payload.bin")))
    assertEquals("fish", stream.getVehicleId)
    val events = stream.getEventsList.asScala
    assertEquals(Seq(DRIVE_SESSION, SENSOR_VALID) ++ Seq.fill(3)(Seq(ACCELEROMETER, LOCATION)).flatten,
      events.map(_.getHeader.getType))

    val accel = events(2).getAccelerometer
    assertEquals(Seq(0.01f, -0.02f, 9.81f), Seq(accel.getX, accel.getY, accel.getZ))
    val location = events(3).getLocation
    assertEquals((47.6097f, -122.3331f, 56), (location.getLatitude, location.getLongitude, location.getAltitude))
    // drop(2) skips the session and sensor-valid records, so each accelerometer and location pair
    // shares one start time: 1000, 2000, 3000.
    assertEquals(Seq(1000L, 1000L, 2000L, 2000L, 3000L, 3000L), events.drop(2).map(_.getHeader.getStartTime))
  }
}

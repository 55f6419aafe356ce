/*
 * JUnit checks on event records: the type and source each record kind writes into its header, how
 * a stop time set with setStopTime shows up in a stream's serialization, annotation text, and the
 * round trip from bytes back to a record or stream, including a failure on bytes that are not
 * protobuf.
 */
package com.garranor.events

import com.google.protobuf.InvalidProtocolBufferException
import org.junit.Assert._
import org.junit.Test
import ProtoBuf.EventHeader.EventType._
import ProtoBuf.EventHeader.SourceType._

class EventRecordTest {

  @Test def eachRecordCarriesItsTypeAndSource(): Unit = {
    // Returns the header's type and source as a pair, so each record kind needs only one
    // assertEquals.
    def header(record: EventRecord) = {
      val h = record.toProtobuf.getHeader
      (h.getType, h.getSource)
    }
    // A drive session record takes no source argument, and its source is expected to be UNKNOWN.
    assertEquals((DRIVE_SESSION, UNKNOWN), header(new DriveSessionRecord()))
    assertEquals((SENSOR_VALID, SENSOR_GPS), header(new SensorValidRecord(SENSOR_GPS)))
    // An accelerometer record is given no source, but its header is expected to carry
    // SENSOR_ACCEL.
    assertEquals((ACCELEROMETER, SENSOR_ACCEL), header(new AccelerometerEventRecord(1, 2, 3)))
    assertEquals((LOCATION, SENSOR_GPS), header(new LocationEventRecord(SENSOR_GPS, 1, 2, 3)))
    assertEquals((ANNOTATION, SENSOR_GPS), header(new AnnotationRecord(SENSOR_GPS, "pothole")))
  }

  @Test def stopTimeIsTakenAtSerialization(): Unit = {
    val record = new SensorValidRecord(SENSOR_GPS)
    val unstopped = record.toProtobuf.getHeader
    // Until setStopTime is called, the stop time is expected to equal the start time.
    assertEquals(unstopped.getStartTime, unstopped.getStopTime)

    val stream = new EventStream("car7")
    stream.add(record)
    // The 5 ms pause makes the clock move on, so the strict greater-than below can hold.
    Thread.sleep(5)
    record.setStopTime
    // The stop time is set after the record was added, yet it is expected to show in the stream's
    // serialized copy.
    val stopped = stream.toProtobuf.getEvents(0).getHeader
    assertTrue(stopped.getStopTime > stopped.getStartTime)
  }

  @Test def annotationTextIsSerialized(): Unit = {
    assertEquals("pothole", new AnnotationRecord(SENSOR_GPS, "pothole").toProtobuf.getAnnotation)
  }

  @Test def fromProtobufReadsTheBytes(): Unit = {
    val valid = EventRecord.fromProtobuf(new SensorValidRecord(SENSOR_ACCEL).toProtobuf.toByteArray)
    assertEquals(SENSOR_ACCEL, valid.sourceId)
    assertEquals("car7", EventStream.fromProtobuf(new EventStream("car7").toProtobuf.toByteArray).vehicleId)

    val garbage = "not protobuf".getBytes
    assertThrows(classOf[InvalidProtocolBufferException], () => EventRecord.fromProtobuf(garbage))
    assertThrows(classOf[InvalidProtocolBufferException], () => EventStream.fromProtobuf(garbage))
  }
}

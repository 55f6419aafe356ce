/*
 * Collects event records in insertion order under one vehicle id and serializes them as a single
 * ProtoBuf.EventStream. Records are converted only when the stream is built, so changes made to a
 * record after it was added still reach the output. The companion parses only the vehicle id back,
 * and its test helpers assemble sample streams, either from fixed values or from rows of a bundled
 * CSV file, and then write the bytes to a file.
 */
package com.garranor.events

import java.io.FileOutputStream
import scala.collection.mutable.ListBuffer
import scala.collection.JavaConversions.bufferAsJavaList

/**
 * A serialized collection of EventRecords.
 */
class EventStream(val vehicleId: String) extends ToProtobuf[ProtoBuf.EventStream] {
  val data = ListBuffer[EventRecord]()

  def add(event: EventRecord) {
    data.append(event)
  }

  /**
   * Convert to a Java protocol buffer.
   */
  def toProtobuf = createBuilder.build

  /**
   * Each record's toProtobuf runs here rather than in add, which is why the setStopTime calls made
   * after adding still appear in the headers.
   */
  def createBuilder = {
    ProtoBuf.EventStream.newBuilder.setVehicleId(vehicleId)
      .addAllEvents(bufferAsJavaList(data.map(record => record.toProtobuf)))
  }
}

object EventStream extends FromProtobuf[EventStream] {
  /**
   * @return an EventStream with the parsed vehicle id; its events are not rebuilt
   * @param bytes a flattened ProtoBuf.EventStream object
   */
  def fromProtobuf(bytes: Array[Byte]): EventStream = {
    // Only the vehicle id is read, so the returned stream's data buffer is empty even when the
    // bytes hold events.
    new EventStream(ProtoBuf.EventStream.parseFrom(bytes).getVehicleId)
  }

  def createSimpleTest(): EventStream = {
    val stream = new EventStream("fish")

    val driveV = new DriveSessionRecord()
    stream.add(driveV)

    val gpsSource = ProtoBuf.EventHeader.SourceType.SENSOR_GPS
    val sensV = new SensorValidRecord(gpsSource)
    stream.add(sensV)

    stream.add(new AccelerometerEventRecord(1, 2, 3))
    stream.add(new LocationEventRecord(gpsSource, 1.0f, 2.0f, 3))

    stream.add(new LocationEventRecord(gpsSource, 4.0f, 2.0f, 3))

    // Stop times are set after every other record exists, so the drive session and sensor-valid
    // spans enclose those readings.
    sensV.setStopTime
    driveV.setStopTime
    stream
  }

  def createTest(name:String): EventStream = {
    val stream = new EventStream(name)

    val driveV = new DriveSessionRecord()
    stream.add(driveV)

    val gpsSource = ProtoBuf.EventHeader.SourceType.SENSOR_GPS
    val sensV = new SensorValidRecord(gpsSource)
    stream.add(sensV)

    // Reads /test-data.csv from the classpath; a non-numeric cell makes the toFloat or toLong
    // below throw NumberFormatException.
    val source = scala.io.Source.fromInputStream(getClass.getResourceAsStream("/test-data.csv"))
    val csvreader = new com.garranor.util.CSVReader(source)
    csvreader.getLines foreach {
      line =>
        val latitude = csvreader.col(line, "Latitude").toFloat
        val longitude = csvreader.col(line, "Longitude").toFloat
        val altitude = csvreader.col(line, "Altitude").toFloat
        val msec = csvreader.col(line, "mSec").toLong

        val accelx = csvreader.col(line, "accelx").toFloat
        val accely = csvreader.col(line, "accely").toFloat
        val accelz = csvreader.col(line, "accelz").toFloat

        // The anonymous subclass sets both times to the row's mSec, so the reading has zero
        // duration.
        stream.add(new AccelerometerEventRecord(accelx, accely, accelz) {
          startTime = msec
          stopTime = msec
        })

        // Altitude was parsed as a Float and is truncated here, so 12.9 becomes 12.
        stream.add(new LocationEventRecord(ProtoBuf.EventHeader.SourceType.SENSOR_GPS, latitude, longitude, altitude.toInt) {
          startTime = msec
          stopTime = msec
        })
    }
    source.close()

    sensV.setStopTime
    driveV.setStopTime
    stream
  }

  def test() {
    val stream = createTest("fish")
    val protobuf = stream.toProtobuf
    println("Protobuf looks like: " + protobuf)
    println("FIXME - add a vehicle ID to uploads")

    // The file goes in the working directory, and any existing file with that name is overwritten.
    val file = new FileOutputStream("sample-put-payload.bin")
    protobuf.writeTo(file)
    file.close()
  }

  def main(args: Array[String]) {
    println("running")
    test()
  }
}

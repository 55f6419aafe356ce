/*
 * Turns three accelerometer axis values into a protobuf event by adding an accelerometer payload
 * to the builder from the base record.
 */
package com.garranor.events

import com.garranor.events.ProtoBuf.Event
import com.garranor.events.ProtoBuf.AccelerometerData
import com.garranor.events.ProtoBuf.EventHeader.EventType
import com.garranor.events.ProtoBuf.EventHeader.SourceType

/**
 * Event record carrying X/Y/Z accelerometer values.
 */
class AccelerometerEventRecord(val x: Float, val y: Float, val z: Float)
  extends EventRecord(SourceType.SENSOR_ACCEL, EventType.ACCELEROMETER)  {
  
  /**
   * Starts from the base builder so its fields stay, then adds this record's payload.
   */
  override def createBuilder(): Event.Builder = {
    super.createBuilder().setAccelerometer(this.createAccelData())
  }
  
  /**
   * Returns an unbuilt builder; the protobuf setter builds it when attached.
   */
  private def createAccelData(): AccelerometerData.Builder = {
    AccelerometerData.newBuilder()
      .setX(x)
      .setY(y)
      .setZ(z)
  }
}

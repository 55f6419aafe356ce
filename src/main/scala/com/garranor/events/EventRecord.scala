package com.garranor.events

/**
 * A generic packet for messages.  Generic covers things like drive sessions (starting a new drive session) and other events that
 * are not sensor data in particular.
 */
class EventRecord(val sourceId: ProtoBuf.EventHeader.SourceType, val eventType: ProtoBuf.EventHeader.EventType)
  extends ToProtobuf[ProtoBuf.Event] {

  /**
   * startTime is read at construction and subclasses may reassign it. stopTime copies it here, so
   * an event that is never stopped serializes with zero duration.
   */
  var startTime = System.currentTimeMillis()
  var stopTime = startTime

  /**
   * Convert to a Java protocol buffer.
   */
  def toProtobuf = createBuilder.build

  /**
   * This method is meant to be overridden
   * @return a Builder for a protocol buffer of this event type.
   */
  protected def createBuilder(): ProtoBuf.Event.Builder = {
    // Subclasses override this and call super first, so every event keeps this header before
    // adding its own payload.
    ProtoBuf.Event.newBuilder.setHeader(createHeader())
  }

  /**
   * The header is built on each toProtobuf call, so it carries the times current at serialization,
   * not at construction.
   */
  private def createHeader(): ProtoBuf.EventHeader = {
    ProtoBuf.EventHeader.newBuilder.setStartTime(startTime)
      .setStopTime(stopTime)
      .setType(eventType)
      .setSource(sourceId).build
  }

  /**
   * Set the stop time for this Event.  Should be called right before serialization.
   */
  def setStopTime {
    stopTime = System.currentTimeMillis()
  }
}
object EventRecord extends FromProtobuf[EventRecord] {
  private def makeValid(record: ProtoBuf.Event): SensorValidRecord = {
    new SensorValidRecord(record.getHeader.getSource)
  }
  private val handlers = Map[ProtoBuf.EventHeader.EventType, (ProtoBuf.Event => SensorValidRecord)](
    ProtoBuf.EventHeader.EventType.SENSOR_VALID -> makeValid _)

  /**
   * @return the record that the handler for the event's type builds from it
   * @param bytes a flattened ProtoBuf.Event object
   */
  def fromProtobuf(bytes: Array[Byte]): SensorValidRecord = {
    val record = ProtoBuf.Event.parseFrom(bytes)
    handlers(record.getHeader.getType)(record)
  }
}

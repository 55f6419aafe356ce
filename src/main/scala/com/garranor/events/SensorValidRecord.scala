package com.garranor.events

/**
 * Denotes the sensor specified in the header is actually attached and working.
 */
class SensorValidRecord(sourceId: ProtoBuf.EventHeader.SourceType)
  extends EventRecord(sourceId, ProtoBuf.EventHeader.EventType.SENSOR_VALID) {

}

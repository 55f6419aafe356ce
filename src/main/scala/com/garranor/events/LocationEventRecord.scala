/*
 * Location event whose protobuf adds latitude, longitude and integer altitude to the base header.
 * Its builder extends the parent's, so header times are read only when toProtobuf runs.
 */
package com.garranor.events

/**
 * A GPS data logging event.
 * @param sourceId - GPS sensor
 */
class LocationEventRecord(sourceId: ProtoBuf.EventHeader.SourceType, val latitude: Float, val longitude: Float, val altitude: Int)
  extends EventRecord(sourceId, ProtoBuf.EventHeader.EventType.LOCATION) {

  override protected def createBuilder() = super.createBuilder.setLocation(createLocationData())

  private def createLocationData(): ProtoBuf.LocationData.Builder = {
    ProtoBuf.LocationData.newBuilder()
      .setLatitude(latitude)
      .setLongitude(longitude)
      .setAltitude(altitude)
  }

}

package com.garranor.events

/**
 * Denotes the logging session has been restarted, earlier points may be discontinuous.
 */
class DriveSessionRecord()
  extends EventRecord(ProtoBuf.EventHeader.SourceType.UNKNOWN, ProtoBuf.EventHeader.EventType.DRIVE_SESSION) {

}

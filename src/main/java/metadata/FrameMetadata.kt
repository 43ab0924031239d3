package metadata

/** Describes the frame an InputFrame carries. */
class FrameMetadata

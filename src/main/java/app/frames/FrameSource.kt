package app.frames

/** A camera frame handed to the scanner; InputFrame is the one kind. */
interface FrameSource

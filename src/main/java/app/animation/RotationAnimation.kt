package app.animation

/**
 * The rotation helper the scripted water-sort level (app.ads2.HintFragment) keeps per board. Its
 * callers only create it and read it back; the tilt itself is run by the pour animators in
 * app.ads2, so it carries no members.
 */
class RotationAnimation

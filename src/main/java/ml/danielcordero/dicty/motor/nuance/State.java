package ml.danielcordero.dicty.motor.nuance;

/**
 * Each trailing number equals the constant's ordinal, so reordering the constants changes them.
 */
enum State {
    IDLE,           // 0 or initialized, but not active
    LISTENING,      // 1 we're dictating user commands or message text
    PROCESSING      // 2 we've stopped dictating and processing results
}

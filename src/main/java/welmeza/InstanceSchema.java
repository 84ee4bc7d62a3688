package welmeza;

/**
 * protobuf NewInstanceSchema: makes new message instances. The lite schema makes them through the
 * message's NEW_MUTABLE_INSTANCE operation.
 */
public class InstanceSchema {
}

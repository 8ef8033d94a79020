// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's side of its connection.
package net.minecraft;

public class class_634 {
}

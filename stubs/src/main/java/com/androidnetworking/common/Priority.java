// Stand-in for Fast Android Networking's Priority (com.androidnetworking), which the registry doesn't serve; requests here run in arrival order whatever their priority.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH
}

// Stand-in for the form platform: the list's filter is being set.
package kd.bos.form.events;

public class SetFilterEvent {
}

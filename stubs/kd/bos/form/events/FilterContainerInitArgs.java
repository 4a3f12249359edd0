// Stand-in for the form platform: the list's filter container is being set up.
package kd.bos.form.events;

public class FilterContainerInitArgs {
}

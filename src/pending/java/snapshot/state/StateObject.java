package snapshot.state;

public interface StateObject {
    StateRecord getFirstRecord();

    // No merge is offered unless an implementation provides one.
    default StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // Without an override, every implementation reports no merged record.
        return null;
    }

    void prependRecord(StateRecord stateRecord);
}
